/*
 * STAND-IN, for tests and local runs only: a plain stand-in on loopback for the sprayer controller
 * that the app reaches over the vehicle's Wi-Fi (the code names http://10.42.0.1). It is not the
 * device and has no spraying logic. It serves what the app's code calls:
 *  - the session login: POST /cgi-bin/m2m/login.pl with the form field "password" (the m2m
 *    password), answered with XML holding <session_id> (read by LoginResponseHandlerImpl);
 *  - the websocket /service?session=<id>: it takes the client's "subscribe:/1.0/<topic>" frames,
 *    sends the topic's present value at once, every later value pushed by a test and, on
 *    {@link #resend()}, the present values again (as a controller that keeps sending its status),
 *    framed as {"/<version>/<topic>":<JSON value>} (the form GcbMessageParser reads);
 *  - the web pages the web views load: "/" and /cgi-bin/main/login.pl (a small status page).
 */
package de.zalrato.vineyardcloud.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

/**
 * Usage: {@code ControllerStandIn device = new ControllerStandIn().start();} then point the app's
 * device address at {@link #host()} ({@link #httpPort()} for the web pages and the login,
 * {@link #wsPort()} for the websocket), {@link #push} values, read {@link #logins()} and
 * {@link #subscriptions()}, and {@link #stop()} it. The device's own ports are
 * {@link #DEVICE_HTTP_PORT} and {@link #DEVICE_WS_PORT}: {@code start(DEVICE_HTTP_PORT, DEVICE_WS_PORT)}.
 */
public final class ControllerStandIn {

    public static final int DEVICE_HTTP_PORT = 80;
    public static final int DEVICE_WS_PORT = 29998;

    /** Topic names as the app's MessageType values spell them. */
    public static final String RCP_STATE = "status_rcp";
    public static final String VPA_STATE = "status_vpa";
    public static final String VEHICLE_VELOCITY = "vehicle_velocity";
    public static final String CURRENT_DATA = "current";
    public static final String STATISTICS = "statistics";

    private static final String LOOPBACK = "127.0.0.1";

    /** The m2m password the login accepts; null accepts any. */
    private final String m2mPassword;
    /** Present value of each topic, as JSON text ("\"Active\"", "3.5", "{...}"). */
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final List<String> logins = new ArrayList<>();
    private final List<String> subscriptions = new ArrayList<>();
    /** Per open connection: topic -> the subscribed path ("/1.0/status_rcp"). */
    private final Map<WebSocket, Map<String, String>> subscribed = new ConcurrentHashMap<>();

    private HttpServer http;
    private Socket ws;

    public ControllerStandIn() {
        this(null);
    }

    public ControllerStandIn(String m2mPassword) {
        this.m2mPassword = m2mPassword;
        // a controller at rest: nothing running, vehicle standing
        values.put(RCP_STATE, "\"Inactive\"");
        values.put(VPA_STATE, "\"Inactive\"");
        values.put(VEHICLE_VELOCITY, "0.0");
        values.put(CURRENT_DATA, currentData(0, 0, 0.0, 0.0, 0.0, 0.0));
        values.put(STATISTICS, statistics(0.0, 0.0));
    }

    /** Starts on free ports of 127.0.0.1. */
    public ControllerStandIn start() throws IOException {
        return start(0, 0);
    }

    /** Starts on the given ports of 127.0.0.1 (0: a free one). */
    public synchronized ControllerStandIn start(int httpPort, int wsPort) throws IOException {
        if (http != null) throw new IllegalStateException("already started");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(LOOPBACK), httpPort), 0);
        http.createContext("/cgi-bin/m2m/login.pl", this::login);
        http.createContext("/cgi-bin/main/login.pl", ex -> answer(ex, 200, "text/html", statusPage()));
        http.createContext("/", ex -> {
            if ("/".equals(ex.getRequestURI().getPath())) answer(ex, 200, "text/html", indexPage());
            else answer(ex, 404, "text/plain", "not found");
        });
        http.start();
        ws = new Socket(new InetSocketAddress(InetAddress.getByName(LOOPBACK), wsPort));
        ws.setReuseAddr(true);
        ws.start();
        try {
            if (!ws.started.await(10, TimeUnit.SECONDS)) throw new IOException("websocket did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        if (ws.failure != null) {
            stop();
            throw new IOException("websocket did not start", ws.failure);
        }
        return this;
    }

    public synchronized void stop() {
        if (ws != null) {
            try {
                ws.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ws = null;
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        subscribed.clear();
    }

    public String host() {
        return LOOPBACK;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return ws.getPort();
    }

    /** "http://127.0.0.1:port/", the page the web interface loads. */
    public String baseUrl() {
        return "http://" + LOOPBACK + ":" + httpPort() + "/";
    }

    /**
     * Sets a topic's value and sends it to every client that subscribed to the topic.
     *
     * @param type the topic, e.g. {@link #VPA_STATE} or "emergency_mode"
     * @param body the value as JSON text: "\"Active\"", "3.5" or an object such as
     *             {@link #currentData}
     * @return how many clients it was sent to
     */
    public int push(String type, String body) {
        values.put(type, body);
        int sent = 0;
        for (Map.Entry<WebSocket, Map<String, String>> e : subscribed.entrySet()) {
            String path = e.getValue().get(type);
            if (path != null && e.getKey().isOpen()) {
                e.getKey().send(frame(path, body));
                sent++;
            }
        }
        return sent;
    }

    /**
     * Sends every topic's present value again to the clients that subscribed to it, as a
     * controller that keeps sending its status does.
     */
    public void resend() {
        for (Map.Entry<String, String> value : values.entrySet()) push(value.getKey(), value.getValue());
    }

    /** The m2m passwords of all login requests, in order (refused ones too). */
    public List<String> logins() {
        synchronized (logins) {
            return new ArrayList<>(logins);
        }
    }

    /** The paths of all subscribe frames received, in order, e.g. "/1.0/status_rcp". */
    public List<String> subscriptions() {
        synchronized (subscriptions) {
            return new ArrayList<>(subscriptions);
        }
    }

    /** Waits until some client has subscribed to the topic; true if one did in time. */
    public boolean awaitSubscription(String type, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (subscriptions) {
            while (subscriptions.stream().noneMatch(p -> topic(p).equals(type))) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return false;
                subscriptions.wait(left);
            }
            return true;
        }
    }

    /** A current-data value in the form VpaCurrentDataParser reads. */
    public static String currentData(long order, long site, double speed, double midMountHorizontal,
                                     double midMountVertical, double rearMountHorizontal) {
        return "{\"context\":{\"order\":" + order
                + ",\"position\":{\"altitude\":null,\"latitude\":null,\"longitude\":null}"
                + ",\"site\":" + site + ",\"timestamp\":\"" + Instant.now() + "\"}"
                + ",\"data\":{\"parameters\":{\"mid_mount_horizontal_working_distance\":" + midMountHorizontal
                + ",\"mid_mount_vertical_working_distance\":" + midMountVertical
                + ",\"rear_mount_horizontal_working_distance\":" + rearMountHorizontal + "}"
                + ",\"speed\":" + speed + "}}";
    }

    /** A statistics value (totals only) in the form VpaStatisticDataParser reads. */
    public static String statistics(double avgSpeedTotal, double distanceTotal) {
        String split = "\"byOrder\":{\"order\":0,\"value\":0.0},\"bySite\":{\"site\":0,\"value\":0.0}";
        return "{\"avgSpeed\":{" + split + ",\"total\":" + avgSpeedTotal + "}"
                + ",\"date\":\"" + Instant.now() + "\""
                + ",\"distance\":{" + split + ",\"total\":" + distanceTotal + "}}";
    }

    private void login(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            answer(ex, 405, "text/plain", "POST only");
            return;
        }
        String password = "";
        try (InputStream in = ex.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "password".equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
                    password = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        synchronized (logins) {
            logins.add(password);
        }
        if (m2mPassword != null && !m2mPassword.equals(password)) {
            answer(ex, 403, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><login><error>wrong password</error></login>");
            return;
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.add(sessionId);
        answer(ex, 200, "text/xml",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><login><session_id>" + sessionId + "</session_id></login>");
    }

    private String indexPage() {
        return "<html><head><title>Controller</title></head><body><h1>Controller (stand-in)</h1>"
                + "<p><a href=\"/cgi-bin/main/login.pl#main_status\">Status</a></p></body></html>";
    }

    private String statusPage() {
        return "<html><head><title>Status</title></head><body><h1 id=\"main_status\">Status</h1><table>"
                + "<tr><td>RCP</td><td id=\"status_rcp\">" + plain(values.get(RCP_STATE)) + "</td></tr>"
                + "<tr><td>VPA</td><td id=\"status_vpa\">" + plain(values.get(VPA_STATE)) + "</td></tr>"
                + "<tr><td>km/h</td><td id=\"vehicle_velocity\">" + plain(values.get(VEHICLE_VELOCITY)) + "</td></tr>"
                + "</table></body></html>";
    }

    private static String plain(String json) {
        String s = json == null ? "" : json;
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) s = s.substring(1, s.length() - 1);
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void answer(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String frame(String path, String body) {
        return "{\"" + path + "\":" + body + "}";
    }

    private static String topic(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Socket(InetSocketAddress address) {
            super(address);
        }

        /** Only /service with a session id from a login gets in. */
        @Override
        public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft,
                ClientHandshake request) throws InvalidDataException {
            String resource = request.getResourceDescriptor();
            String prefix = "/service?session=";
            if (!resource.startsWith(prefix) || !sessions.contains(resource.substring(prefix.length()))) {
                throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "no session: " + resource);
            }
            return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            subscribed.put(conn, new ConcurrentHashMap<>());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            subscribed.remove(conn);
        }

        /** "subscribe:/1.0/status_rcp": recorded, and the present value is sent at once. */
        @Override
        public void onMessage(WebSocket conn, String message) {
            if (!message.startsWith("subscribe:/")) return;
            String path = message.substring("subscribe:".length()).trim();
            Map<String, String> topics = subscribed.get(conn);
            if (topics != null) topics.put(topic(path), path);
            synchronized (subscriptions) {
                subscriptions.add(path);
                subscriptions.notifyAll();
            }
            String value = values.get(topic(path));
            if (value != null) conn.send(frame(path, value));
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
