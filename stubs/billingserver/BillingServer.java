// Stand-in for the billing server (config_Android.serverUrl): an HTTP server on loopback. It
// serves the profile list from res/raw/hdprofiles.xml and declines every purchase, account,
// login and unlock-code request (unpaid). Only a test's own call to answerPaid(true) makes it
// answer paid.
package billingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class BillingServer implements HttpHandler {
    // request kinds: XPlayer.REQUEST_PROFILES and AndroidBilling's REQUEST_*
    private static final int PROFILES = 1, PURCHASE = 3, CARD = 4, UNLOCK_CODE = 5, PASSWORD = 6, CONNECTION = 7;

    private final File profiles;
    private final HttpServer server;
    private volatile boolean paid;
    private volatile String lastQuery;

    public BillingServer(File profiles) throws IOException {
        this.profiles = profiles;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The address to put in config_Android.serverUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void answerPaid(boolean paid) {
        this.paid = paid;
    }

    /** The query of the last request, as XPlayer sent it. */
    public String lastQuery() {
        return lastQuery;
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return values;
    }

    private String answer(Map<String, String> q) throws IOException {
        int kind;
        try {
            kind = Integer.parseInt(q.get("req"));
        } catch (RuntimeException e) {
            return "BAD_REQUEST";
        }
        switch (kind) {
            case PROFILES: return new String(Files.readAllBytes(profiles.toPath()), StandardCharsets.UTF_8);
            case PURCHASE:
            case CARD: return paid ? "PAID" : "DECLINED";
            case UNLOCK_CODE: return paid ? "VALID" : "INVALID";
            case PASSWORD:
            case CONNECTION: return "OK";
            default: return "DECLINED";
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = answer(query(lastQuery = exchange.getRequestURI().getRawQuery()));
        System.out.println("[billing server] " + exchange.getRequestURI() + " -> " + body.split("\n")[0]);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
