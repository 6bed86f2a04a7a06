/*
 * Stands in for the app.php server, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1 and a free port. Requests to /app.php go to AppPhp, which
 * does the real work on in-memory state seeded from stubs/appphp-data.json; every other path
 * answers a stored upload, a document of stubs/docs (the seed's /docs/ links) with its content
 * type, a plain placeholder PNG for a .png or .jpg path (the icons and images that screens load),
 * or 404.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {
    public static final String BASE_URL_PROPERTY = "pt.fenbevio.grid.baseUrl";

    private static StubServer shared;

    private final HttpServer http;
    private final AppPhp app;
    private final File dir;

    private StubServer(File data) throws IOException {
        app = new AppPhp(data);
        dir = data.getAbsoluteFile().getParentFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server once per JVM (per class loader) and points the app's base URL at it. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = new StubServer(dataFile());
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        // Set on every call: a second Robolectric sandbox (class loader) has its own server.
        System.setProperty(BASE_URL_PROPERTY, shared.baseUrl());
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A member's record as the server holds it now, so tests can see what the app sent. */
    public com.google.gson.JsonObject member(String email) {
        return app.member("email", email);
    }

    /** Drops every session and change and reloads the seed data. */
    public void reset() {
        app.reset();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = shared();
        System.out.println(server.baseUrl());
        System.out.println("app.php stand-in running; log in with a member listed in stubs/appphp-data.json");
        Thread.currentThread().join();
    }

    /** The seed file: -Dstubserver.data, else stubs/appphp-data.json in this or a parent directory. */
    private static File dataFile() {
        String given = System.getProperty("stubserver.data");
        if (given != null) {
            return new File(given);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/appphp-data.json");
            if (f.isFile()) {
                return f;
            }
        }
        return new File("stubs/appphp-data.json");
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = Request.read(ex);
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/app.php")) {
                reply = app.handle(req);
            } else {
                byte[] stored = app.file(path);
                File doc = new File(dir, path);
                reply = stored != null ? new Reply(200, "application/octet-stream", stored)
                        : path.startsWith("/docs/") && doc.isFile()
                        ? new Reply(200, URLConnection.guessContentTypeFromName(path), Files.readAllBytes(doc.toPath()))
                        : path.matches(".*\\.(png|jpg)") ? new Reply(200, "image/png", placeholderPng())
                        : Reply.text(404, "no file at " + path);
            }
        } catch (RuntimeException e) {
            reply = Reply.text(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One HTTP answer. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply text(int code, String text) {
            return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An uploaded file part. */
    static final class Part {
        final String fileName;
        final String type;
        final byte[] bytes;

        Part(String fileName, String type, byte[] bytes) {
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Query values, url-encoded or multipart form values, and file parts of one request. */
    static final class Request {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();

        String get(String key) {
            return params.get(key);
        }

        static Request read(HttpExchange ex) throws IOException {
            Request req = new Request();
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
            return req;
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** Splits the body on the boundary; ISO-8859-1 keeps one char per byte. */
        private static void parseMultipart(byte[] body, String boundary, Request req) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(Pattern.quote("--" + boundary.replace("\"", "")))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = chunk.substring(0, split);
                String content = chunk.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = headerValue(head, "; name=\"");
                String fileName = headerValue(head, "; filename=\"");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) {
                    int ct = head.toLowerCase().indexOf("content-type:");
                    String partType = ct < 0 ? "application/octet-stream" : head.substring(ct + 13).trim().split("\r\n")[0];
                    req.files.put(name, new Part(fileName, partType, bytes));
                } else if (name != null) {
                    req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String headerValue(String head, String key) {
            int at = head.indexOf(key);
            if (at < 0) {
                return null;
            }
            int start = at + key.length();
            return head.substring(start, head.indexOf('"', start));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static byte[] png;

    /** A 16x16 solid grey PNG, written once in code. */
    static synchronized byte[] placeholderPng() {
        if (png == null) {
            int size = 16;
            byte[] raw = new byte[size * (1 + size * 3)];
            for (int i = 0; i < raw.length; i++) {
                raw[i] = (i % (1 + size * 3) == 0) ? 0 : (byte) 0x9e;
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            byte[] buf = new byte[1024];
            int len = deflater.deflate(buf);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", java.util.Arrays.copyOf(buf, len));
            chunk(out, "IEND", new byte[0]);
            png = out.toByteArray();
        }
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        writeInt(out, data.length);
        out.writeBytes(head);
        out.writeBytes(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
