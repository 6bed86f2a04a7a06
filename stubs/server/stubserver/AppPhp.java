/*
 * Stands in for the app.php server: the dispatcher of the "m" operations that app.api.ApiService
 * sends. Each operation works on in-memory state seeded from stubs/appphp-data.json (members,
 * configuration, notifications, chats, classes, plans, ...); changes show on the next read.
 * Login and recovery carry "auth" (and "pin"); every other call must carry a hash that login
 * answered, or gets HTTP 401.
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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class AppPhp {
    private final File dataFile;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject db;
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
        db = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        sessions.clear();
        files.clear();
        nextId = 1000;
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
        JsonElement out = dispatch(m, req, me);
        if (out == null) {
            JsonObject page = db.getAsJsonObject("pages");
            if (m.equals("icon")) {
                return new StubServer.Reply(200, "image/png", StubServer.placeholderPng());
            }
            if (page.has(m)) {
                return StubServer.Reply.html("<html><body><h1>" + page.get(m).getAsString() + "</h1><p>"
                        + me.getAsJsonObject("perfil").get("nome").getAsString() + "</p></body></html>");
            }
            return StubServer.Reply.text(404, "unknown m=" + m);
        }
        return StubServer.Reply.json(gson.toJson(out));
    }

    private JsonElement dispatch(String m, StubServer.Request req, JsonObject me) {
        JsonObject perfil = me.getAsJsonObject("perfil");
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
                sessions.values().remove(me);
                return ok();
            case "removehash":
                // Deletes the account: the member and every session of it are gone.
                db.getAsJsonArray("members").remove(me);
                sessions.values().removeIf(s -> s == me);
                return ok();
            case "firebaseusertoken":
                me.addProperty("firebase_token_id", req.get("firebase_token_id"));
                return ok();
            case "perfil": {
                JsonObject out = ok();
                out.add("perfil", perfil);
                return out;
            }
            case "perfilnotificacao": {
                String key = req.get("chave");
                if (key == null || !perfil.has("notificacao" + key)) {
                    return nok("unknown flag");
                }
                perfil.addProperty("notificacao" + key, Boolean.parseBoolean(req.get("valor")));
                return ok();
            }
            case "perfilfoto": {
                StubServer.Part part = req.files.get("file");
                if (part == null) {
                    return nok("no file");
                }
                String path = store(part);
                perfil.addProperty("foto", path);
                return ok();
            }
            default:
                return null;
        }
    }

    /** Keeps an upload; it is served back under the returned path. */
    private String store(StubServer.Part part) {
        String path = "/files/" + (nextId++) + "-" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, part.bytes);
        return path;
    }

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

    private JsonObject member(String key, String value) {
        for (JsonElement e : db.getAsJsonArray("members")) {
            if (value != null && value.equalsIgnoreCase(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("status", "OK");
        return out;
    }

    private static JsonObject nok(String error) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "NOK");
        out.addProperty("error", error);
        return out;
    }
}
