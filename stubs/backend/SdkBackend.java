// Stand-in for the game platform's SDK backend, which is not rebuilt here: an HTTP server on
// 127.0.0.1 that takes the form field "params" of any path, decrypts it with the key (the cipher of
// com.cy.yyjia.sdk.util.CryptoUtil) and answers {"path": ..., "params": <the decrypted JSON>}, so
// that a run shows the payload that reached the server. A body it can't decrypt gets HTTP 400.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SdkBackend {

    /** Starts the server on a free port of 127.0.0.1; its address is server.getAddress(). */
    public static HttpServer start(String key) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> answer(exchange, key));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String key) throws IOException {
        int status = 200;
        String reply;
        try {
            reply = "{\"path\":\"" + exchange.getRequestURI().getPath() + "\",\"params\":" + decrypt(params(exchange.getRequestBody()), key) + "}";
        } catch (Exception e) {
            status = 400;
            reply = "{\"error\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static String params(InputStream in) throws IOException {
        ByteArrayOutputStream form = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            form.write(buf, 0, n);
        }
        for (String field : form.toString("UTF-8").split("&")) {
            if (field.startsWith("params=")) {
                return URLDecoder.decode(field.substring(7), "UTF-8");
            }
        }
        throw new IOException("no params field");
    }

    private static String decrypt(String cipherText, String key) throws Exception {
        byte[] all = Base64.getUrlDecoder().decode(cipherText);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(all, 0, 16));
        return new String(cipher.doFinal(Arrays.copyOfRange(all, 16, all.length)), StandardCharsets.UTF_8);
    }
}
