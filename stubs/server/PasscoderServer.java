/*
 * Small working replacement of the Passcoder backend for local runs and tests; not the real service.
 * Plain JDK (com.sun.net.httpserver), state in memory, bound to 127.0.0.1 only. It answers the
 * form-encoded POSTs the app sends with JSON {"status":"success"|"error","message":...}, always
 * HTTP 200 (the app's callbacks hand only a 200 JSON object on). Runs of slashes in a path count as
 * one, so "code//list" as the app builds it and "code/list" as android-async-http's URI.normalize()
 * sends it are the same path.
 * Settings (Properties given to start(); for main() the same plain keys as system properties, e.g.
 * java -Dport=8080 -Dshutdown=false -cp <classes> server.PasscoderServer):
 *   port (default 0 = any free), shutdown (true/false: user/get/status answers 1),
 *   version (default 1.0), force, showBehind (true/false), messageForce, messageBehind,
 *   seed (seed file path, default stubs/server/seed.txt; "" = none).
 * Seed lines: googleAccount|agentName|role|approverAgentName|reason; '#' lines are comments.
 * Its threads are daemons, so it stops with its process, or with stop().
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PasscoderServer {

    private static class Agent {
        String uid, account, agentName, role, roleStatus = "", approver = "", reason = "";
        String regId = "";
    }

    private static class Passcode {
        String id, text, insertedAt, state = "REDEEMABLE";
    }

    private static class Code {
        String code, maker, status = "VALID", agentName = "";
    }

    private final Properties settings;
    private final List<Agent> agents = new ArrayList<>();
    private final List<Passcode> passcodes = new ArrayList<>(); // newest first
    private final List<Code> codes = new ArrayList<>();         // newest first
    private final Map<String, String> sessions = new HashMap<>(); // x-token -> Google account
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    private PasscoderServer(Properties settings) {
        this.settings = settings;
    }

    public static PasscoderServer start(Properties settings) {
        PasscoderServer server = new PasscoderServer(settings);
        try {
            server.seed(settings.getProperty("seed", "stubs/server/seed.txt"));
            int port = Integer.parseInt(settings.getProperty("port", "0"));
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server::handle);
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(server.http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        PasscoderServer server = start(System.getProperties());
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    private void seed(String path) throws IOException {
        if (path.isEmpty()) return;
        for (String line : Files.readAllLines(Paths.get(path), UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            String[] f = (line + "||||").split("\\|", -1);
            Agent a = newAgent(f[0].trim(), f[1].trim(), f[2].trim());
            a.approver = f[3].trim();
            a.reason = f[4].trim();
        }
    }

    private Agent newAgent(String account, String agentName, String role) {
        Agent a = new Agent();
        a.uid = String.valueOf(agents.size() + 1);
        a.account = account;
        a.agentName = agentName;
        a.role = role;
        agents.add(a);
        return a;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        String body;
        try {
            body = answer(path, p);
        } catch (RuntimeException e) {
            body = error(path, "Server error: " + e);
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, Map<String, String> p) {
        if (path.equals("user/get/status")) return ok(flag("shutdown") ? "1" : "0");
        if (path.equals("u/auth")) {
            String token = p.getOrDefault("token", "");
            if (!token.startsWith("stand-in-token:") || token.length() == 15) return error(path, "Unknown sign-in token");
            String xToken = randomText("0123456789abcdef", 32);
            sessions.put(xToken, token.substring(15));
            return ok("{\"x-token\":" + q(xToken) + "}");
        }
        if (path.equals("user/verify")) return verify(p);
        String account = sessions.get(p.get("x-token"));
        if (account == null) return error(path, "Not signed in");
        Agent me = find(a -> a.account.equals(account));
        if (path.equals("u/register")) return register(me, account, p);
        if (me == null) return error(path, "Not registered");
        boolean forApprovers = path.startsWith("code/") || path.startsWith("user/get/") || path.equals("user/unblock")
                || path.equals("user/promote/decoder") || path.equals("user/promote/approver");
        if (forApprovers && !me.role.equals("ADMIN")) return error(path, "Only approvers may do this");
        switch (path) {
            case "u/login":
                if (p.containsKey("regId")) me.regId = p.get("regId");
                return "{\"status\":\"success\",\"message\":" + json(me) + ",\"version\":{\"version\":"
                        + q(settings.getProperty("version", "1.0")) + ",\"force\":" + (flag("force") ? 1 : 0)
                        + ",\"messageForce\":" + q(settings.getProperty("messageForce", "Please update the app to go on."))
                        + ",\"showBehind\":" + (flag("showBehind") ? 1 : 0)
                        + ",\"messageBehind\":" + q(settings.getProperty("messageBehind", "A newer version of the app is out.")) + "}}";
            case "passcode/": {
                if (!is(me, "VERIFIED", "DECODER", "ADMIN")) return error(path, "You are not allowed to share passcodes");
                String text = p.getOrDefault("passcode", "").trim();
                if (text.isEmpty()) return error(path, "Empty passcode");
                if (passcode(text) != null) return error(path, "Passcode already shared");
                Passcode pc = new Passcode();
                pc.id = String.valueOf(passcodes.size() + 1);
                pc.text = text;
                pc.insertedAt = String.valueOf(System.currentTimeMillis());
                passcodes.add(0, pc);
                return ok("{\"data\":" + q("Passcode shared") + "}");
            }
            case "passcode/all":
                if (!is(me, "DECODER", "ADMIN")) return error(path, "Only decoders and approvers see passcodes");
                return ok(list(passcodes, this::json));
            case "passcode/redeemed":
            case "passcode/fr": {
                if (!is(me, "DECODER", "ADMIN")) return error(path, "Only decoders and approvers redeem passcodes");
                Passcode pc = passcode(p.getOrDefault("passcode", "").trim());
                if (pc == null) return error(path, "Unknown passcode");
                if (path.equals("passcode/fr")) pc.state = "FULLY_REDEEMED";
                else if (!pc.state.equals("FULLY_REDEEMED")) pc.state = "REDEEMED";
                return ok(json(pc));
            }
            case "code/new": {
                Code c = new Code();
                do c.code = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 8); while (code(c.code) != null);
                c.maker = me.agentName;
                codes.add(0, c);
                return ok(json(c));
            }
            case "code/list": {
                List<Code> mine = new ArrayList<>();
                for (Code c : codes) if (c.maker.equals(me.agentName)) mine.add(c);
                return ok(list(mine, this::json));
            }
            case "code/invalid": {
                Code c = code(p.getOrDefault("code", ""));
                if (c == null || !c.maker.equals(me.agentName)) return error(path, "Unknown secure code");
                if (!c.status.equals("VALID")) return error(path, "This secure code is no longer valid");
                c.status = "INVALID";
                return ok(json(c));
            }
            case "user/get/specific":
            case "user/get/all": {
                List<Agent> list = new ArrayList<>(agents);
                if (path.equals("user/get/specific")) list.remove(me);
                return ok(list(list, this::json));
            }
            case "user/promote/decoder":
            case "user/promote/approver": {
                Agent target = find(a -> a.uid.equals(p.get("userId")));
                if (target == null) return error(path, "Unknown agent");
                if (!target.role.equals("VERIFIED")) return error(path, "Only verified agents can be promoted");
                target.roleStatus = path.endsWith("decoder") ? "PENDING_DECODER" : "PENDING_APPROVER";
                return ok(json(target));
            }
            case "user/accept/decoder":
            case "user/accept/approver": {
                boolean decoder = path.endsWith("decoder");
                if (!me.roleStatus.equals(decoder ? "PENDING_DECODER" : "PENDING_APPROVER"))
                    return error(path, "There is no promotion to " + (decoder ? "decoder" : "approver") + " for you");
                me.role = decoder ? "DECODER" : "ADMIN";
                me.roleStatus = "";
                return ok(json(me));
            }
            case "user/promote/revoke":
                me.roleStatus = "";
                return ok(json(me));
            case "user/unblock": {
                Agent target = find(a -> a.uid.equals(p.get("userId")));
                if (target == null || !target.role.equals("BLOCKED")) return error(path, "This agent is not blocked");
                target.role = "VERIFIED";
                target.reason = "";
                return ok(json(target));
            }
            default:
                return error(path, "Unknown call " + path);
        }
    }

    private String register(Agent me, String account, Map<String, String> p) {
        String path = "u/register";
        if (me != null) return error(path, "This account is registered already");
        String agentName = p.getOrDefault("agentName", "").trim();
        String secureCode = p.getOrDefault("code", "").trim();
        if (agentName.isEmpty()) return error(path, "An agent name is required");
        if (find(a -> a.agentName.equalsIgnoreCase(agentName)) != null) return error(path, "This agent name is taken");
        Code c = secureCode.isEmpty() ? null : code(secureCode);
        if (!secureCode.isEmpty() && (c == null || !c.status.equals("VALID"))) return error(path, "This secure code is not valid");
        Agent a = newAgent(account, agentName, c == null ? "UNVERIFIED" : "VERIFIED");
        a.regId = p.getOrDefault("regId", "");
        if (c != null) {
            a.approver = c.maker;
            c.status = "REDEEMED";
            c.agentName = agentName;
        }
        return ok(json(a));
    }

    private String verify(Map<String, String> p) {
        String path = "user/verify";
        Agent admin = find(a -> a.agentName.equals(p.get("adminName")) && a.role.equals("ADMIN"));
        if (admin == null) return error(path, "Only approvers may verify agents");
        if (!"APPROVE".equals(p.get("action"))) return error(path, "Unknown action");
        Agent target = find(a -> a.uid.equals(p.get("userId")));
        if (target == null || !target.role.equals("UNVERIFIED")) return error(path, "This agent is not waiting for verification");
        target.role = "VERIFIED";
        target.approver = admin.agentName;
        return ok(json(target));
    }

    private Agent find(Predicate<Agent> test) {
        for (Agent a : agents) if (test.test(a)) return a;
        return null;
    }

    private Passcode passcode(String text) {
        for (Passcode pc : passcodes) if (pc.text.equalsIgnoreCase(text)) return pc;
        return null;
    }

    private Code code(String text) {
        for (Code c : codes) if (c.code.equalsIgnoreCase(text)) return c;
        return null;
    }

    private static boolean is(Agent a, String... roles) {
        return List.of(roles).contains(a.role);
    }

    private boolean flag(String key) {
        String v = settings.getProperty(key, "false").trim();
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    private String randomText(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    private static String ok(String message) {
        return "{\"status\":\"success\",\"message\":" + message + "}";
    }

    /** passcode/ errors carry {"data": text} like its successes; every other error a plain text. */
    private static String error(String path, String text) {
        return "{\"status\":\"error\",\"message\":" + (path.equals("passcode/") ? "{\"data\":" + q(text) + "}" : q(text)) + "}";
    }

    private String json(Agent a) {
        return "{\"uid\":" + q(a.uid) + ",\"agentName\":" + q(a.agentName) + ",\"role\":" + q(a.role)
                + ",\"roleStatus\":" + q(a.roleStatus) + ",\"approver\":" + q(a.approver) + ",\"reason\":" + q(a.reason) + "}";
    }

    private String json(Passcode pc) {
        return "{\"id\":" + q(pc.id) + ",\"passcode\":" + q(pc.text) + ",\"insertedAt\":" + q(pc.insertedAt) + ",\"state\":" + q(pc.state) + "}";
    }

    private String json(Code c) {
        return "{\"code\":" + q(c.code) + ",\"status\":" + q(c.status) + ",\"agentName\":" + q(c.agentName) + "}";
    }

    private static <T> String list(List<T> items, Function<T, String> toJson) {
        StringBuilder sb = new StringBuilder("[");
        for (T item : items) sb.append(sb.length() > 1 ? "," : "").append(toJson.apply(item));
        return sb.append("]").toString();
    }

    private static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20 || ch == '\u2028' || ch == '\u2029') sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }
}
