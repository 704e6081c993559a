/*
 * Stand-in for the enrollment server, which is not available here: a small working one on this
 * machine (JDK com.sun.net.httpserver). POST {"pub", "name"} with a valid 32-byte base64 public key
 * gets an address of its own (the same key keeps its address), DNS, this server's public key
 * (generated once per run), an endpoint on 127.0.0.1, MTU, keepalive, location and country. Anything
 * else gets a 4xx answer with its reason.
 */
package enrollment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wireguard.crypto.KeyPair;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class EnrollmentServer {
    public final String serverPub = new KeyPair().getPublicKey().toBase64();
    private final Map<String, Integer> addresses = new HashMap<>();
    private final HttpServer server;

    public EnrollmentServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/enroll", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "Only POST enrolls");
                return;
            }
            String pub;
            try {
                JsonObject request = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                JsonElement name = request.get("name");
                pub = JsonElementKt.getJsonPrimitive(request.get("pub")).getContent();
                if (name == null || Base64.getDecoder().decode(pub).length != 32) {
                    throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                answer(exchange, 400, "Expected {\"pub\": a 32-byte base64 key, \"name\": text}");
                return;
            }
            int host;
            synchronized (addresses) {
                host = addresses.computeIfAbsent(pub, key -> addresses.size() + 2);
            }
            answer(exchange, 200, "{\"addresses\":[\"10.66.0." + host + "/32\"],\"dns\":[\"10.66.0.1\"],"
                    + "\"server_pub\":\"" + serverPub + "\",\"endpoint\":\"127.0.0.1:51820\",\"mtu\":1420,"
                    + "\"keepalive\":25,\"location\":\"Loopback\",\"country\":\"Local\"}");
        }
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
