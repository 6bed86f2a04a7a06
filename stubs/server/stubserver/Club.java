/*
 * Stands in for the app.php server: the club's operations (facilities, class calendar, bookings
 * and waiting lists, class detail, training plan and days, schedule, access log, absences and
 * their justifications, events, occurrences, activities), each working on the in-memory state
 * that AppPhp loaded from stubs/appphp-data.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static stubserver.AppPhp.find;
import static stubserver.AppPhp.nok;
import static stubserver.AppPhp.ok;
import static stubserver.AppPhp.str;

final class Club {
    /** Class status as the app reads it: 0 free, 1 booked, 2 full, 3 on the waiting list. */
    private static final int FREE = 0, BOOKED = 1, FULL = 2, WAITING = 3;

    private final JsonObject db;
    private final AppPhp app;

    Club(JsonObject db, AppPhp app) {
        this.db = db;
        this.app = app;
    }

    JsonElement dispatch(String m, StubServer.Request req, JsonObject me) {
        String myId = me.get("id").getAsString();
        switch (m) {
            case "instalacoes":
                return db.get("instalacoes");
            case "calendar":
                return ok("classes", classes(req.get("instalacao"), 0, 6, myId));
            case "calendar_prev":
                return ok("classes", classes(req.get("instalacao"), -7, -1, myId));
            case "class":
                return classDetail(req.get("dia"), req.get("id"), me);
            case "reserva":
                return book(findClass(req.get("id"), req.get("dia")), myId, !"0".equals(req.get("cancela")));
            case "lista_espera":
                return wait(findClass(req.get("id"), req.get("dia")), myId, "3".equals(req.get("estado")));
            case "plan":
                return ok("plan", me.get("plan"));
            case "change_plan":
                if (me.has("plan_change_requested")) {
                    return nok("A plan change was already requested");
                }
                me.addProperty("plan_change_requested", AppPhp.now("yyyy-MM-dd HH:mm"));
                return ok();
            case "weekplan":
                return weekplan(me, req.get("start"), req.get("valor"));
            case "day_detail": {
                JsonObject day = find(me.getAsJsonArray("days"), "dia", req.get("day"));
                if (day == null) {
                    return new JsonPrimitive("no plan for " + req.get("day"));
                }
                JsonObject detail = day.deepCopy();
                detail.add("data", detail.remove("dia"));
                detail.remove("numero");
                return ok("day_detail", detail);
            }
            case "day_detail_check":
            case "day_detail_carga": {
                JsonObject exercise = exercise(me, req.get("id"));
                if (exercise == null) {
                    return nok("no such exercise");
                }
                if (m.equals("day_detail_check")) {
                    exercise.addProperty("check", Boolean.parseBoolean(req.get("checked")));
                } else {
                    JsonArray loads = exercise.getAsJsonArray("cargas");
                    if (loads != null && loads.size() > 0 && !loads.contains(new JsonPrimitive(req.get("carga")))) {
                        return nok("unknown load");
                    }
                    exercise.addProperty("carga", req.get("carga"));
                }
                return ok();
            }
            case "schedule":
                return ok("schedule", schedule(me, req.get("inicio"), req.get("fim")));
            case "accesslog":
                return between(me.getAsJsonArray("accesslog"), "data", req.get("inicio"), req.get("fim"));
            case "absence_list":
                return between(me.getAsJsonArray("absences"), "dia", req.get("inicio"), req.get("fim"));
            case "justificacao_add":
                return justify(me, req);
            case "justificacao_doc_remove": {
                JsonObject absence = absence(me, req.get("dia"), req.get("aula"));
                JsonArray docs = absence == null ? null : absence.getAsJsonObject("justificacao").getAsJsonArray("docs");
                JsonObject doc = docs == null ? null : find(docs, "id", req.get("texto"));
                if (doc == null) {
                    return nok("no such document");
                }
                docs.remove(doc);
                return ok();
            }
            case "event_type":
                return db.get("event_types");
            case "event_add": {
                if (eventType(req.get("tipo")) == null || req.get("data") == null) {
                    return nok("unknown event type");
                }
                JsonObject event = new JsonObject();
                event.addProperty("id", String.valueOf(app.newId()));
                event.addProperty("data", req.get("data"));
                event.addProperty("tipo", req.get("tipo"));
                event.addProperty("texto", req.get("text"));
                event.addProperty("resultado", req.get("resultado"));
                me.getAsJsonArray("events").add(event);
                return ok();
            }
            case "event_view": {
                JsonObject event = find(me.getAsJsonArray("events"), "id", req.get("id"));
                if (event == null) {
                    return new JsonPrimitive("no such event");
                }
                JsonObject out = event.deepCopy();
                JsonObject type = eventType(str(event, "tipo"));
                out.addProperty("tipo", type == null ? str(event, "tipo") : str(type, "description"));
                return out;
            }
            case "event_update": {
                JsonObject event = find(me.getAsJsonArray("events"), "id", req.get("id"));
                if (event == null) {
                    return nok("no such event");
                }
                event.addProperty("resultado", req.get("resultado"));
                return ok();
            }
            case "ocorrencia_view": {
                JsonObject occurrence = find(me.getAsJsonArray("ocorrencias"), "id", req.get("id"));
                return occurrence == null ? new JsonPrimitive("no such occurrence") : ok("ocorrencia_view", occurrence);
            }
            case "activities":
                return ok("activities", me.get("activities"));
            default:
                return null;
        }
    }

    // CLASSES AND BOOKINGS ///////////////////////////////////////////////////////////////////////

    private JsonObject findClass(String id, String day) {
        for (JsonElement e : db.getAsJsonArray("classes")) {
            if (str(e, "id").equals(id) && str(e, "date").equals(day)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean has(JsonObject aClass, String list, String myId) {
        return aClass.getAsJsonArray(list).contains(new JsonPrimitive(myId));
    }

    private static boolean full(JsonObject aClass) {
        return aClass.getAsJsonArray("reservas").size() >= aClass.get("vagas").getAsInt();
    }

    private static int status(JsonObject aClass, String myId) {
        return has(aClass, "reservas", myId) ? BOOKED : has(aClass, "espera", myId) ? WAITING : full(aClass) ? FULL : FREE;
    }

    /** The classes of one facility (0: all) from today+from to today+to, with this member's status. */
    private JsonArray classes(String facility, int from, int to, String myId) {
        String first = day(from), last = day(to);
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            String date = str(c, "date");
            if ((facility == null || "0".equals(facility) || facility.equals(str(c, "instalacao")))
                    && date.compareTo(first) >= 0 && date.compareTo(last) <= 0) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"id", "image", "modalidade", "inicio", "fim", "date"}) {
                    item.add(key, c.get(key));
                }
                item.addProperty("status", status(c, myId));
                out.add(item);
            }
        }
        return out;
    }

    private JsonObject book(JsonObject aClass, String myId, boolean book) {
        if (aClass == null) {
            return nok("no such class");
        }
        JsonArray booked = aClass.getAsJsonArray("reservas");
        JsonArray waiting = aClass.getAsJsonArray("espera");
        JsonPrimitive me = new JsonPrimitive(myId);
        if (book) {
            if (!booked.contains(me)) {
                if (full(aClass)) {
                    return nok("The class is full");
                }
                booked.add(me);
                waiting.remove(me);
            }
        } else if (booked.remove(me) && waiting.size() > 0) {
            // The first member on the waiting list takes the freed place.
            booked.add(waiting.remove(0));
        }
        return ok();
    }

    private JsonObject wait(JsonObject aClass, String myId, boolean join) {
        if (aClass == null) {
            return nok("no such class");
        }
        JsonPrimitive me = new JsonPrimitive(myId);
        if (!join) {
            aClass.getAsJsonArray("espera").remove(me);
        } else if (has(aClass, "reservas", myId)) {
            return nok("The class is already booked");
        } else if (!has(aClass, "espera", myId)) {
            aClass.getAsJsonArray("espera").add(me);
        }
        return ok();
    }

    private JsonElement classDetail(String day, String id, JsonObject me) {
        JsonObject aClass = findClass(id, day);
        if (aClass == null) {
            return new JsonPrimitive("no such class");
        }
        JsonObject detail = aClass.deepCopy();
        for (String key : new String[] {"reservas", "espera", "vagas", "instalacao", "date", "image"}) {
            detail.remove(key);
        }
        detail.addProperty("dia", day);
        detail.addProperty("status", status(aClass, me.get("id").getAsString()));
        JsonObject absence = absence(me, day, id);
        detail.addProperty("presenca", absence != null ? "Falta" : day.compareTo(day(0)) <= 0 ? "Presente" : "");
        detail.add("justificacao", absence != null ? absence.get("justificacao") : JsonNull.INSTANCE);
        return ok("class", detail);
    }

    // ABSENCES ///////////////////////////////////////////////////////////////////////////////////

    private static JsonObject absence(JsonObject me, String day, String classId) {
        for (JsonElement e : me.getAsJsonArray("absences")) {
            if (str(e, "dia").equals(day) && str(e, "id_aula").equals(classId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sets the absence's justification text, pending again, and adds every file_N part as a document. */
    private JsonObject justify(JsonObject me, StubServer.Request req) {
        JsonObject absence = absence(me, req.get("dia"), req.get("id"));
        if (absence == null) {
            return nok("no absence on that class");
        }
        JsonObject justification = absence.getAsJsonObject("justificacao");
        if ("aprovado".equalsIgnoreCase(str(justification, "estado"))) {
            return nok("The justification is already approved");
        }
        justification.addProperty("texto", req.get("texto"));
        justification.addProperty("estado", "Pendente");
        for (StubServer.Part part : req.files.values()) {
            int id = app.newId();
            String path = app.store(part, id);
            String type = part.fileName.contains(".") ? part.fileName.substring(part.fileName.lastIndexOf('.') + 1).toLowerCase() : "";
            JsonObject doc = new JsonObject();
            doc.addProperty("id", String.valueOf(id));
            // Images are their own thumbnail; other files get the placeholder image.
            doc.addProperty("thumb", part.type.startsWith("image/") ? path : "/img/doc" + id + ".png");
            doc.addProperty("link", path);
            doc.addProperty("tipo", type);
            justification.getAsJsonArray("docs").add(doc);
        }
        return ok();
    }

    // PLAN ///////////////////////////////////////////////////////////////////////////////////////

    /**
     * The plan week named by valor, else the one that starts in the seven days from start (the app
     * sends the day before the week's Monday as its start); its days without exercises.
     */
    private static JsonObject weekplan(JsonObject me, String start, String valor) {
        JsonObject plan = me.getAsJsonObject("plan");
        String key = valor != null && !valor.isEmpty() ? valor : start == null ? "" : start;
        String last = key.matches("\\d{4}-\\d{2}-\\d{2}") ? java.time.LocalDate.parse(key).plusDays(6).toString() : key;
        JsonObject week = null;
        for (JsonElement e : plan.getAsJsonArray("semana")) {
            if (key.equals(str(e, "valor")) || (str(e, "inicio").compareTo(key) >= 0 && str(e, "inicio").compareTo(last) <= 0)) {
                week = e.getAsJsonObject();
            }
        }
        JsonObject out = new JsonObject();
        out.add("nome", plan.get("nome"));
        out.add("orientador", plan.get("orientador"));
        out.add("descr", week == null ? plan.get("descr") : week.get("designacao"));
        JsonArray days = new JsonArray();
        if (week != null) {
            for (JsonElement e : between(me.getAsJsonArray("days"), "dia", str(week, "inicio"), str(week, "fim"))) {
                JsonObject day = e.getAsJsonObject().deepCopy();
                day.remove("exercicios");
                days.add(day);
            }
        }
        out.add("dias", days);
        return out;
    }

    private static JsonObject exercise(JsonObject me, String id) {
        for (JsonElement day : me.getAsJsonArray("days")) {
            JsonObject exercise = find(day.getAsJsonObject().getAsJsonArray("exercicios"), "id", id);
            if (exercise != null) {
                return exercise;
            }
        }
        return null;
    }

    // SCHEDULE, EVENTS ///////////////////////////////////////////////////////////////////////////

    private JsonObject eventType(String id) {
        for (JsonElement group : db.getAsJsonArray("event_types")) {
            JsonObject type = find(group.getAsJsonObject().getAsJsonArray("events"), "id", id);
            if (type != null) {
                return type;
            }
        }
        return null;
    }

    /** The member's booked classes (A), events (E) and occurrences (O) from inicio to fim. */
    private JsonArray schedule(JsonObject me, String from, String to) {
        String myId = me.get("id").getAsString();
        JsonArray all = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (has(c, "reservas", myId)) {
                all.add(entry(str(c, "id"), str(c, "date"), str(c, "inicio"), str(c, "fim"), "A",
                        str(c, "modalidade"), str(c, "turma"), str(c, "cor"), str(c, "image")));
            }
        }
        for (JsonElement e : me.getAsJsonArray("events")) {
            JsonObject type = eventType(str(e, "tipo"));
            all.add(entry(str(e, "id"), str(e, "data"), "", "", "E", str(e, "texto"),
                    type == null ? "" : str(type, "description"), "#3F7FBF", "evento"));
        }
        for (JsonElement e : me.getAsJsonArray("ocorrencias")) {
            all.add(entry(str(e, "id"), str(e, "dia"), "", "", "O", str(e, "titulo"), "", "#BF3F3F", "ocorrencia"));
        }
        return between(all, "data", from, to);
    }

    private static JsonObject entry(String id, String date, String start, String end, String type,
                                    String text1, String text2, String color, String icon) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("data", date);
        out.addProperty("inicio", start);
        out.addProperty("fim", end);
        out.addProperty("tipo", type);
        out.addProperty("texto1", text1);
        out.addProperty("texto2", text2);
        out.addProperty("cor", color);
        out.addProperty("icon", icon);
        return out;
    }

    /** The items whose date key lies from first to last (yyyy-MM-dd, both included; null: open). */
    private static JsonArray between(JsonArray list, String key, String first, String last) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            String date = str(e, key);
            if (date != null && (first == null || date.compareTo(first) >= 0)
                    && (last == null || date.substring(0, Math.min(10, date.length())).compareTo(last) <= 0)) {
                out.add(e);
            }
        }
        return out;
    }

    private static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
    }
}
