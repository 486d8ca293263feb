// Stand-in for the kiosk web API, used for development and tests only.
// It is NOT the real studio server: data comes from a JSON file, state lives in memory.
package kioskapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class KioskApiServer {

    private static final String API = "/api/kiosk/";
    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("M/d/yyyy");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // ---- data file model ----
    static class Data { Account account; List<Roster> rosters = new ArrayList<>(); List<Contact> contacts = new ArrayList<>(); }

    static class Account {
        String email, password, locationName, dateFormat, logo;
        int userId, locationId;
        List<String> announcements = new ArrayList<>();
    }

    static class Roster {
        int classRosterID;
        String name, rankSystem;
        JsonElement days; // "ALL" or ["MONDAY", ...]

        boolean heldOn(DayOfWeek day) {
            if (days == null) return false;
            if (days.isJsonPrimitive()) return days.getAsString().equalsIgnoreCase("ALL");
            for (JsonElement d : days.getAsJsonArray()) if (d.getAsString().equalsIgnoreCase(day.name())) return true;
            return false;
        }
    }

    static class Contact {
        String contactId, altId, name, contactType, emailAddress, emailAddress2, emailAddress3, image, url;
        String birthday, needToSee; // birthday as "MM-dd"
        List<Integer> rosterIds = new ArrayList<>();
        List<Membership> memberships = new ArrayList<>();
        Map<String, Integer> classesSinceLastExam = new LinkedHashMap<>();
    }

    static class Membership { int membershipID; String membershipName; boolean pastDue; }

    static class Attendance {
        int id;
        Contact contact;
        LocalDate date;
        Roster roster;
        Membership membership;
        boolean allowPastDue;
    }

    /** An error answer: HTTP status plus the reason. */
    @SuppressWarnings("serial")
    static class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    // ---- instance state ----
    private final Data data;
    private final Path filesDir;
    private final HttpServer server;
    private final Set<String> tokens = new HashSet<>();
    private final Map<Integer, Attendance> attendances = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextAttendanceId = 1;

    private KioskApiServer(int port, String dataFile) throws IOException {
        Path path = Path.of(dataFile).toAbsolutePath();
        data = GSON.fromJson(Files.readString(path), Data.class);
        filesDir = path.getParent().resolve("files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static KioskApiServer start(int port, String dataFile) {
        try {
            KioskApiServer s = new KioskApiServer(port, dataFile);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + getPort() + API; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: KioskApiServer PORT [DATA_FILE]");
            System.exit(2);
        }
        String dataFile = args.length > 1 ? args[1] : "stubs/server/kiosk-data.json";
        KioskApiServer s = start(Integer.parseInt(args[0]), dataFile);
        System.out.println("Kiosk API stand-in on " + s.baseUrl());
    }

    // ---- HTTP plumbing ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (!path.startsWith(API)) throw new ApiError(404, "Not found.");
            String route = path.substring(API.length()).replaceAll("/+$", "");
            Object result;
            synchronized (this) {
                result = route(ex, ex.getRequestMethod(), route);
            }
            if (result instanceof Message m) send(ex, 200, envelope(null, m.text, m.result));
            else send(ex, 200, envelope(null, null, result));
        } catch (ApiError e) {
            send(ex, e.status, envelope(e.getMessage(), e.getMessage(), null));
        } catch (RuntimeException e) {
            send(ex, 500, envelope("Server error: " + e, "Server error.", null));
        } finally {
            ex.close();
        }
    }

    /** A result that also sets the envelope's "message". */
    private record Message(String text, Object result) {}

    private static Map<String, Object> envelope(String error, String message, Object result) {
        return map("error", error, "hasErrors", error != null, "message", message, "result", result,
                "timeStamp", Instant.now().toString());
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = filesDir.resolve(name).normalize();
        if (!name.matches("[A-Za-z0-9._-]+") || !file.startsWith(filesDir) || !Files.isRegularFile(file)) {
            throw new ApiError(404, "File not found.");
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static Map<String, String> body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        Map<String, String> map = new HashMap<>();
        if (text.isEmpty()) return map;
        JsonObject obj;
        try {
            obj = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "Request body must be a JSON object.");
        }
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            JsonElement v = e.getValue();
            map.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return map;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    // ---- routes ----
    private Object route(HttpExchange ex, String method, String route) throws IOException {
        if (route.equals("auth/login")) {
            if (!method.equals("POST")) throw new ApiError(404, "Not found.");
            return login(body(ex));
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7) || !tokens.contains(auth.substring(7).trim())) {
            throw new ApiError(401, "Unauthorized.");
        }
        String[] parts = route.split("/");
        switch (method + " " + route) {
            case "GET announcement":
                return map("announcement", data.account.announcements);
            case "GET contact/search":
                return search(query(ex));
            case "POST attendance/barcode":
                return barcode(body(ex));
            case "GET attendance/checkins":
                return checkins();
            default:
                break;
        }
        if (parts.length >= 2 && parts.length <= 3 && parts[0].equals("attendance")) {
            Attendance a = attendances.get(parseId(parts[1]));
            if (parts.length == 2 && method.equals("PATCH")) return setRoster(a, body(ex));
            if (parts.length == 2 && method.equals("DELETE")) {
                if (a == null) throw new ApiError(404, "Attendance not found.");
                attendances.remove(a.id);
                return new Message("Success", "Attendance removed");
            }
            if (parts.length == 3 && parts[2].equals("membership") && method.equals("PATCH")) return setMembership(a, body(ex));
        }
        throw new ApiError(404, "Not found.");
    }

    private Object login(Map<String, String> b) {
        Account acc = data.account;
        String email = b.get("email");
        if (email == null || !email.trim().equalsIgnoreCase(acc.email) || !acc.password.equals(b.get("password"))) {
            throw new ApiError(400, "Invalid email or password.");
        }
        byte[] raw = new byte[24];
        random.nextBytes(raw);
        String token = java.util.HexFormat.of().formatHex(raw);
        tokens.add(token);
        return map("announcement", acc.announcements, "dateFormat", acc.dateFormat != null ? acc.dateFormat : "MM/dd/yyyy",
                "locationId", acc.locationId, "locationName", acc.locationName, "logo", fileUrl(acc.logo),
                "token", map("token", token), "userId", acc.userId);
    }

    private Object search(Map<String, String> q) {
        String text = q.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        boolean onlyMember = "true".equalsIgnoreCase(q.get("onlyMember"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Contact c : data.contacts) {
            if (!c.name.toLowerCase(Locale.ROOT).contains(text)) continue;
            if (onlyMember && !"Member".equals(c.contactType)) continue;
            list.add(map("contactId", c.contactId, "altId", c.altId, "name", c.name, "contactType", c.contactType,
                    "emailAddress", c.emailAddress, "emailAddress2", c.emailAddress2, "emailAddress3", c.emailAddress3,
                    "image", fileUrl(c.image), "url", c.url));
        }
        return list;
    }

    private Object barcode(Map<String, String> b) {
        Contact c = findContact(b.get("contactID"));
        LocalDate date = parseDate(b.get("classDateTime"));
        if ("false".equalsIgnoreCase(b.get("allowDuplicates"))) {
            boolean already = attendances.values().stream().anyMatch(a -> a.contact == c && a.date.equals(date));
            if (already) {
                String when = date.equals(LocalDate.now()) ? "today" : "on " + date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
                return map("abort", true, "result", c.name + " has already checked in " + when + ".");
            }
        }
        Attendance a = new Attendance();
        a.id = nextAttendanceId++;
        a.contact = c;
        a.date = date;
        a.allowPastDue = "true".equalsIgnoreCase(b.get("allowPastDueCheckin"));
        attendances.put(a.id, a);

        boolean onlyAssigned = "true".equalsIgnoreCase(b.get("onlyAssignedRoster"));
        List<Map<String, Object>> rosters = new ArrayList<>();
        for (Roster r : data.rosters) {
            if (!r.heldOn(date.getDayOfWeek())) continue;
            if (onlyAssigned && !c.rosterIds.contains(r.classRosterID)) continue;
            rosters.add(map("attendanceID", a.id, "classRosterID", r.classRosterID, "classRosterName", r.name,
                    "contactID", contactIdValue(c)));
        }
        return attendanceResult(a, date, rosters, memberships(a));
    }

    private Object setRoster(Attendance a, Map<String, String> b) {
        if (a == null) throw new ApiError(404, "Attendance not found.");
        int rosterId = parseId(b.get("classRosterId"));
        Roster roster = data.rosters.stream().filter(r -> r.classRosterID == rosterId).findFirst()
                .orElseThrow(() -> new ApiError(404, "Class roster not found."));
        a.roster = roster;
        List<Map<String, Object>> ms = "true".equalsIgnoreCase(b.get("returnMemberships")) ? memberships(a) : List.of();
        return attendanceResult(a, dateOr(b.get("classDateTime"), a.date), List.of(), ms);
    }

    private Object setMembership(Attendance a, Map<String, String> b) {
        if (a == null) throw new ApiError(404, "Attendance not found.");
        int membershipId = parseId(b.get("membershipId"));
        a.membership = a.contact.memberships.stream().filter(m -> m.membershipID == membershipId).findFirst()
                .orElseThrow(() -> new ApiError(404, "Membership not found."));
        return attendanceResult(a, dateOr(b.get("classDateTime"), a.date), List.of(), List.of());
    }

    private Object checkins() {
        LocalDate today = LocalDate.now();
        String text = attendances.values().stream()
                .filter(a -> a.date.equals(today))
                .map(a -> a.contact.name + " - " + (a.roster != null ? a.roster.name : "No class selected"))
                .collect(Collectors.joining("<br>"));
        return text.isEmpty() ? "No check-ins today." : text;
    }

    // ---- helpers ----
    private Map<String, Object> attendanceResult(Attendance a, LocalDate date, List<?> rosters, List<?> memberships) {
        Contact c = a.contact;
        List<Map<String, Object>> counts = new ArrayList<>();
        for (Map.Entry<String, Integer> e : c.classesSinceLastExam.entrySet()) {
            long attended = attendances.values().stream()
                    .filter(x -> x.contact == c && x.roster != null && e.getKey().equals(x.roster.rankSystem))
                    .count();
            counts.add(map("rankSystemName", e.getKey(), "classCount", e.getValue() + (int) attended));
        }
        boolean birthday = c.birthday != null
                && c.birthday.equals(String.format("%02d-%02d", date.getMonthValue(), date.getDayOfMonth()));
        return map("abort", false, "result", "Attendance added", "rosters", rosters, "memberships", memberships,
                "classesSinceLastExam", counts,
                "birthdayMessage", birthday ? "Happy Birthday, " + c.name.split(" ")[0] + "!" : null,
                "needToSeeMessage", c.needToSee, "picture", fileUrl(c.image));
    }

    private List<Map<String, Object>> memberships(Attendance a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Membership ms : a.contact.memberships) {
            if (ms.pastDue && !a.allowPastDue) continue;
            list.add(map("attendanceID", a.id, "contactID", contactIdValue(a.contact),
                    "membershipID", ms.membershipID, "membershipName", ms.membershipName));
        }
        return list;
    }

    /** An ordered JSON object from key, value, key, value, ... (null values kept). */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Contact findContact(String id) {
        String wanted = id == null ? "" : id.trim();
        return data.contacts.stream().filter(c -> c.contactId.equals(wanted)).findFirst()
                .orElseThrow(() -> new ApiError(404, "Contact not found."));
    }

    /** Numeric contact ids are sent as numbers, others as strings. */
    private static Object contactIdValue(Contact c) {
        return c.contactId.matches("\\d{1,9}") ? (Object) Integer.parseInt(c.contactId) : c.contactId;
    }

    private static int parseId(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Not found.");
        }
    }

    /** Accepts "MM/dd/yyyy" (time after a space is ignored) or ISO "yyyy-MM-dd". */
    private static LocalDate parseDate(String s) {
        if (s == null || s.isBlank()) throw new ApiError(400, "classDateTime is required.");
        String d = s.trim().split("[ T]")[0];
        try {
            return d.contains("/") ? LocalDate.parse(d, MDY) : LocalDate.parse(d);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Invalid classDateTime: " + s);
        }
    }

    private static LocalDate dateOr(String s, LocalDate fallback) {
        return s == null || s.isBlank() ? fallback : parseDate(s);
    }

    private String fileUrl(String name) {
        if (name == null || name.isBlank()) return null;
        if (name.startsWith("http://") || name.startsWith("https://")) return name;
        return "http://127.0.0.1:" + getPort() + "/files/" + name;
    }
}
