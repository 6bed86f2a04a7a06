/*
 * Stands in for the app.php server: the dispatcher of the "m" operations that app.api.ApiService
 * sends. Each operation works on in-memory state seeded from stubs/appphp-data.json (members,
 * configuration, notifications, chats, classes, plans, ...); changes show on the next read.
 * Login and recovery carry "auth" (and "pin"); every other call must carry a hash that login
 * answered, or gets HTTP 401. The class, plan and calendar operations are in Club.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AppPhp {
    private static final Pattern DATE_TOKEN = Pattern.compile("\\{([dw])([+-]\\d+)\\}");

    private final File dataFile;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject db;
    private Club club;
    private int nextId;

    AppPhp(File dataFile) throws IOException {
        this.dataFile = dataFile;
        load();
    }

    synchronized void reset() {
        try {
            load();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void load() throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        db = JsonParser.parseString(resolveDates(text)).getAsJsonObject();
        club = new Club(db, this);
        sessions.clear();
        files.clear();
        nextId = 1000;
    }

    /** The seed's dates are relative: {d+N} is today plus N days, {w+N} this week's Monday plus N. */
    private static String resolveDates(String text) {
        Matcher m = DATE_TOKEN.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Calendar cal = Calendar.getInstance();
            if (m.group(1).equals("w")) {
                cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            }
            cal.add(Calendar.DATE, Integer.parseInt(m.group(2)));
            m.appendReplacement(out, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime()));
        }
        m.appendTail(out);
        return out.toString();
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    synchronized StubServer.Reply handle(StubServer.Request req) {
        String m = req.get("m");
        if (m == null) {
            return login(req.get("auth"), req.get("pin"));
        }
        if (m.equals("recovery")) {
            return member("email", req.get("auth")) != null ? StubServer.Reply.json(gson.toJson(ok()))
                    : StubServer.Reply.text(401, "unknown address");
        }
        JsonObject me = sessions.get(req.get("hash"));
        if (me == null) {
            return StubServer.Reply.text(401, "no session");
        }
        if (m.equals("icon")) {
            return new StubServer.Reply(200, "image/png", StubServer.placeholderPng());
        }
        JsonObject pages = db.getAsJsonObject("pages");
        if (pages.has(m)) {
            return StubServer.Reply.html("<html><body><h1>" + pages.get(m).getAsString() + "</h1><p>"
                    + me.getAsJsonObject("perfil").get("nome").getAsString() + "</p></body></html>");
        }
        JsonElement out = dispatch(m, req, me);
        if (out == null) {
            out = club.dispatch(m, req, me);
        }
        if (out == null) {
            return StubServer.Reply.text(404, "unknown m=" + m);
        }
        if (out.isJsonPrimitive()) {
            return StubServer.Reply.text(404, out.getAsString());
        }
        return StubServer.Reply.json(gson.toJson(out));
    }

    private JsonElement dispatch(String m, StubServer.Request req, JsonObject me) {
        JsonObject perfil = me.getAsJsonObject("perfil");
        String myId = me.get("id").getAsString();
        switch (m) {
            case "grid_config": {
                JsonObject out = new JsonObject();
                int version = Integer.parseInt(req.get("version"));
                out.addProperty("must_update", version < db.get("min_version").getAsInt());
                out.addProperty("recommend_update", version < db.get("latest_version").getAsInt() ? 1 : 0);
                // The member's "menu" decides which groups are enabled.
                JsonObject config = db.getAsJsonObject("grid_config").deepCopy();
                JsonArray menu = me.getAsJsonArray("menu");
                for (Map.Entry<String, JsonElement> group : config.entrySet()) {
                    if (group.getValue().isJsonObject()) {
                        group.getValue().getAsJsonObject().addProperty("enabled", menu.contains(new JsonPrimitive(group.getKey())));
                    }
                }
                out.add("grid_config", config);
                return out;
            }
            case "logout":
                sessions.remove(req.get("hash"));
                return ok();
            case "removehash":
                // Deletes the account: the member and every session of it are gone.
                db.getAsJsonArray("members").remove(me);
                sessions.values().removeIf(s -> s == me);
                return ok();
            case "firebaseusertoken":
                me.addProperty("firebase_token_id", req.get("firebase_token_id"));
                return ok();
            case "perfil":
                return ok("perfil", perfil);
            case "perfilnotificacao": {
                String key = "notificacao" + req.get("chave");
                if (!perfil.has(key) || req.get("valor") == null) {
                    return nok("unknown flag");
                }
                perfil.addProperty(key, Boolean.parseBoolean(req.get("valor")));
                return ok();
            }
            case "perfilfoto": {
                StubServer.Part part = req.files.get("file");
                if (part == null) {
                    return nok("no file");
                }
                perfil.addProperty("foto", store(part, newId()));
                return ok();
            }
            case "getnotification":
                return ok("notifications", me.getAsJsonArray("notifications"));
            case "readnotification":
            case "delnotification": {
                JsonObject n = find(me.getAsJsonArray("notifications"), "id", req.get("id"));
                if (n == null) {
                    return nok("no such notification");
                }
                if (m.equals("readnotification")) {
                    n.addProperty("read", true);
                } else {
                    me.getAsJsonArray("notifications").remove(n);
                }
                return ok();
            }
            case "getChats":
                return chatList(myId);
            case "getChat": {
                JsonObject chat = chat(req.get("chat"), myId);
                return chat == null ? new JsonPrimitive("no such chat") : thread(chat, myId);
            }
            case "sendChatMsg": {
                JsonObject chat = chat(req.get("chat"), myId);
                String text = req.get("message");
                if (chat == null) {
                    return new JsonPrimitive("no such chat");
                }
                if (text != null && !text.trim().isEmpty()) {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("id", String.valueOf(nextId++));
                    msg.addProperty("sender", myId);
                    msg.addProperty("message", text);
                    msg.addProperty("date", now("yyyy-MM-dd'T'HH:mm:ss"));
                    msg.addProperty("seen", false);
                    chat.getAsJsonArray("messages").add(msg);
                    chat.addProperty("tsdia_update", msg.get("date").getAsString());
                }
                return thread(chat, myId);
            }
            case "markAsRead": {
                JsonObject chat = chat(req.get("chat"), myId);
                if (chat == null) {
                    return new JsonPrimitive("no such chat");
                }
                for (JsonElement msg : chat.getAsJsonArray("messages")) {
                    if (!myId.equals(str(msg, "sender"))) {
                        msg.getAsJsonObject().addProperty("seen", true);
                    }
                }
                return chatList(myId);
            }
            case "chatNewMessages": {
                int count = 0;
                for (JsonElement chat : db.getAsJsonArray("chats")) {
                    if (isMine(chat.getAsJsonObject(), myId)) {
                        for (JsonElement msg : chat.getAsJsonObject().getAsJsonArray("messages")) {
                            count += !myId.equals(str(msg, "sender")) && !msg.getAsJsonObject().get("seen").getAsBoolean() ? 1 : 0;
                        }
                    }
                }
                JsonObject out = new JsonObject();
                out.addProperty("count", count);
                return out;
            }
            default:
                return null;
        }
    }

    // CHATS: utente1 is always the asking member, utente2 the other one //////////////////////////

    private boolean isMine(JsonObject chat, String myId) {
        return myId.equals(str(chat, "utente1")) || myId.equals(str(chat, "utente2"));
    }

    private JsonObject chat(String id, String myId) {
        JsonObject chat = find(db.getAsJsonArray("chats"), "id", id);
        return chat != null && isMine(chat, myId) ? chat : null;
    }

    private String other(JsonObject chat, String myId) {
        return myId.equals(str(chat, "utente1")) ? str(chat, "utente2") : str(chat, "utente1");
    }

    private JsonObject head(JsonObject chat, String myId) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(chat, "id"));
        out.addProperty("tsdia", str(chat, "tsdia"));
        out.addProperty("tsdia_update", str(chat, "tsdia_update"));
        out.addProperty("utente1", myId);
        out.addProperty("utente1_is_online", "1");
        out.addProperty("utente1_is_typing", "0");
        out.addProperty("utente2", other(chat, myId));
        out.addProperty("utente2_is_online", sessions.containsValue(member("id", other(chat, myId))) ? "1" : "0");
        out.addProperty("utente2_is_typing", "0");
        return out;
    }

    private JsonObject thread(JsonObject chat, String myId) {
        JsonObject out = head(chat, myId);
        out.addProperty("typing", false);
        JsonArray messages = new JsonArray();
        for (JsonElement msg : chat.getAsJsonArray("messages")) {
            JsonObject copy = msg.getAsJsonObject().deepCopy();
            copy.remove("seen");
            messages.add(copy);
        }
        out.add("messages", messages);
        return out;
    }

    private JsonArray chatList(String myId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("chats")) {
            JsonObject chat = e.getAsJsonObject();
            if (!isMine(chat, myId)) {
                continue;
            }
            JsonObject item = head(chat, myId);
            JsonArray messages = chat.getAsJsonArray("messages");
            JsonObject last = messages.size() == 0 ? null : messages.get(messages.size() - 1).getAsJsonObject().deepCopy();
            item.addProperty("last_message_was_read", last == null || last.remove("seen").getAsBoolean());
            item.add("last_message", last);
            JsonObject who = member("id", other(chat, myId));
            JsonObject otherUser = new JsonObject();
            otherUser.addProperty("id", other(chat, myId));
            otherUser.addProperty("name", who == null ? "" : str(who.get("perfil"), "nome"));
            otherUser.addProperty("image", who == null ? "" : str(who.get("perfil"), "foto"));
            item.add("otherUser", otherUser);
            out.add(item);
        }
        return out;
    }

    // SESSION AND HELPERS ////////////////////////////////////////////////////////////////////////

    private StubServer.Reply login(String auth, String pin) {
        JsonObject member = member("email", auth);
        if (member == null || pin == null || !pin.equals(member.get("pin").getAsString())) {
            return StubServer.Reply.text(401, "invalid credentials");
        }
        String hash = UUID.randomUUID().toString().replace("-", "");
        sessions.put(hash, member);
        JsonObject out = ok();
        out.addProperty("hash", hash);
        return StubServer.Reply.json(gson.toJson(out));
    }

    JsonObject member(String key, String value) {
        return find(db.getAsJsonArray("members"), key, value);
    }

    /** Keeps an upload; it is served back under the returned path. */
    String store(StubServer.Part part, int id) {
        String path = "/files/" + id + "-" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, part.bytes);
        return path;
    }

    int newId() {
        return nextId++;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equalsIgnoreCase(str(e, key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonElement object, String key) {
        JsonElement v = object.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("status", "OK");
        return out;
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject out = ok();
        out.add(key, value);
        return out;
    }

    static JsonObject nok(String error) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "NOK");
        out.addProperty("error", error);
        return out;
    }
}
