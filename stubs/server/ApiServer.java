/*
 * Stand-in for the app's API server (the real one can't be had): an HTTP server on 127.0.0.1 at a
 * port picked at start. Its state lives in memory, seeded from stubs/server/seed.json; each area's
 * endpoints are in the *Routes classes beside this one. "{base}" in a reply becomes this server's
 * address. Replies use the app's envelope
 * {"status", "message", "data"}. Files under stubs/server/files are served at /files/NAME, and
 * uploads at /uploads/NAME.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    /** One endpoint: returns the reply object (see ok and fail). */
    public interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    /** A multipart file part. */
    public static class Part {
        public String filename;
        public String contentType;
        public byte[] bytes;
    }

    /** One request: path groups, query, form fields, files, and the user its token names. */
    public static class Call {
        public String method;
        public String path;
        public Matcher match;
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> fields = new HashMap<>();
        public Map<String, Part> files = new HashMap<>();
        /** The signed-in user's record from the seed's account.users, or null. */
        public JsonObject user;

        public String group(int i) {
            return match.group(i);
        }

        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    private static class Route {
        String method;
        Pattern pattern;
        boolean needsUser;
        Handler handler;
    }

    public final JsonObject db;
    /** token -> email of the signed-in user. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, Part> uploads = new ConcurrentHashMap<>();
    public final Path filesDir;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public ApiServer(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
        filesDir = seed.getParent().resolve("files");
        AccountRoutes.register(this);
        CurriculumRoutes.register(this);
        DataRoutes.register(this);
        EducationRoutes.register(this);
        HabitRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1 with the seed at stubs/server/seed.json (or -Dstub.seed). */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
        server.listen();
        return server;
    }

    public void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint that needs a signed-in user (401 without one). */
    public void route(String method, String pathRegex, Handler handler) {
        route(method, pathRegex, true, handler);
    }

    public void route(String method, String pathRegex, boolean needsUser, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.pattern = Pattern.compile(pathRegex);
        route.needsUser = needsUser;
        route.handler = handler;
        routes.add(route);
    }

    public static JsonObject ok(String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", message);
        reply.add("data", new Gson().toJsonTree(data));
        return reply;
    }

    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("message", message);
        reply.add("data", null);
        return reply;
    }

    /** Stores an uploaded part and returns its address. */
    public String store(Part part) {
        String name = UUID.randomUUID() + "-" + part.filename;
        uploads.put(name, part);
        return url() + "/uploads/" + name;
    }

    /** The user record for an email, or null. */
    public JsonObject userByEmail(String email) {
        for (JsonElement e : db.getAsJsonObject("account").getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                serveFile(ex, path);
                return;
            }
            Call call = new Call();
            call.method = ex.getRequestMethod();
            call.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), call.query);
            readBody(ex, call);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                String email = tokens.get(auth.substring(7));
                call.user = email == null ? null : userByEmail(email);
            }
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(call.method) && m.matches()) {
                    call.match = m;
                    if (route.needsUser && call.user == null) {
                        send(ex, 401, fail("Unauthenticated").toString().getBytes(StandardCharsets.UTF_8), "application/json");
                        return;
                    }
                    JsonObject reply;
                    synchronized (this) {
                        reply = route.handler.handle(call);
                    }
                    // Seeded addresses are written as {base}/files/NAME; the port is known only now.
                    send(ex, 200, reply.toString().replace("{base}", url()).getBytes(StandardCharsets.UTF_8), "application/json");
                    return;
                }
            }
            send(ex, 404, fail("Not found: " + call.method + " " + path).toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/uploads/")) {
            Part part = uploads.get(path.substring(9));
            if (part == null) {
                send(ex, 404, new byte[0], "text/plain");
            } else {
                send(ex, 200, part.bytes, part.contentType);
            }
            return;
        }
        Path file = filesDir.resolve(path.substring(7)).normalize();
        if (!file.startsWith(filesDir) || !Files.isRegularFile(file)) {
            send(ex, 404, new byte[0], "text/plain");
            return;
        }
        String type = Files.probeContentType(file);
        send(ex, 200, Files.readAllBytes(file), type == null ? "application/octet-stream" : type);
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static void readBody(HttpExchange ex, Call call) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.fields);
        } else if (type.startsWith("multipart/form-data")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (b.find()) parseMultipart(body, b.group(1), call);
        } else if (type.startsWith("application/json")) {
            JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                call.fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
    }

    /** Splits a multipart body: parts with a filename go to files, the others to fields. */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher ctype = Pattern.compile("(?i)Content-Type: *([^\r\n]+)").matcher(headers);
            if (name.find()) {
                if (filename.find()) {
                    Part part = new Part();
                    part.filename = filename.group(1);
                    part.contentType = ctype.find() ? ctype.group(1).trim() : "application/octet-stream";
                    part.bytes = content;
                    call.files.put(name.group(1), part);
                } else {
                    call.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the stand-in until the process is stopped, printing its address. */
    public static void main(String[] args) throws Exception {
        ApiServer server = start();
        System.out.println("API stand-in at " + server.url());
        Thread.currentThread().join();
    }
}
