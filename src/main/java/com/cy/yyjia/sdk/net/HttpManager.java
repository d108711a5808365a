/*
 * Sends each request on its own new thread: it opens a POST to Endpoints.host followed by the
 * path, writes the form body as UTF-8, reads the whole answer and hands it, or the failure text,
 * to the callback through a Handler on the main looper. So request returns at once, and the
 * callback runs later on the main thread. Endpoints.host is read when the thread runs, so it must
 * be set before a call.
 */
package com.cy.yyjia.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.cy.yyjia.sdk.config.Endpoints;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs form bodies to the backend off the main thread and hands each answer, or its failure, to
 * the callback on the main thread.
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void request(final String path, final String body, final ResponseCallback cb) {
        // The Handler is bound to the main looper rather than the caller's, so callbacks reach the
        // main thread even when request is called from a worker thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // With host still null the URL text starts with "null" and has no scheme, so new
                // URL throws MalformedURLException, an IOException, which goes to onFailure.
                HttpURLConnection conn = (HttpURLConnection) new URL(Endpoints.host + path).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // Any status but 200, even another 2xx, becomes an IOException; a 400 reaches the
                // callback as "java.io.IOException: HTTP 400".
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        answer.write(buf, 0, n);
                    }
                }
                main.post(() -> cb.onSuccess(new String(answer.toByteArray(), StandardCharsets.UTF_8)));
            } catch (IOException e) {
                // Connect and read timeouts (10 s each) and refused connections are IOExceptions
                // too, so they arrive here as e.toString().
                main.post(() -> cb.onFailure(e.toString()));
            }
        }).start();
    }
}
