// Stand-in for the analytics collection server the SDK's flush posts to (that server cannot be had).
package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the analytics collection server the SDK's flush posts to (that server cannot be
 * had). A JDK HTTP server on 127.0.0.1: it reads the body (gunzipped on Content-Encoding: gzip),
 * checks "appkey" and the "sign" (upper-case MD5 hex of "data=<data length>&ext=<ext>"), decodes
 * "data" by "ext" (base64: Base64 of the URI-encoded JSON; base64_aes: AES/ECB/PKCS5 with the MD5
 * of the app key as key, Base64; none: plain), keeps and prints the events, and answers
 * {"code":0}, or a result code the SDK knows: 610002 malformed body or data, 610004 wrong appkey
 * or sign, 610101 an event without a name.
 */
public final class CollectorServer {
    /** System property with the port to bind when the caller gives none; 0 takes a free port. */
    public static final String PORT_PROPERTY = "collector.port";

    private final String appKey;
    private final HttpServer server;
    /** Every event received, in order. */
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());

    public CollectorServer(String appKey) throws IOException {
        this(appKey, Integer.getInteger(PORT_PROPERTY, 0));
    }

    public CollectorServer(String appKey, int port) throws IOException {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The URL to post to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        try {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            code = accept(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            code = 610002;
        }
        byte[] answer = ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Checks and decodes one body; returns the result code. */
    private int accept(String text) throws Exception {
        JSONObject body = new JSONObject(text);
        String data = body.getString("data");
        String ext = body.getString("ext");
        if (!appKey.equals(body.optString("appkey"))) {
            return 610004;
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(("data=" + data.length() + "&ext=" + ext).getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest) {
            sign.append(String.format("%02X", b & 0xff));
        }
        if (!sign.toString().equals(body.optString("sign"))) {
            return 610004;
        }
        String json;
        if ("base64".equals(ext)) {
            json = URLDecoder.decode(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8), "UTF-8");
        } else if ("base64_aes".equals(ext)) {
            byte[] key = MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            json = new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } else if ("none".equals(ext)) {
            json = data;
        } else {
            return 610002;
        }
        JSONArray batch = new JSONArray(json);
        List<JSONObject> received = new ArrayList<>();
        for (int i = 0; i < batch.length(); i++) {
            JSONObject event = batch.getJSONObject(i);
            if (event.optString("event").isEmpty()) {
                return 610101;
            }
            event.getLong("time");
            event.getJSONObject("properties");
            received.add(event);
        }
        for (JSONObject event : received) {
            System.out.println("collector: " + event);
            events.add(event);
        }
        return 0;
    }
}
