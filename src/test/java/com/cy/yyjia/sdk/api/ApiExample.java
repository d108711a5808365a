/*
 * Runs the request layer end to end against a local SdkBackend; main runs the single run method
 * through JUnit so that Robolectric supplies the Application context and the shadowed main looper.
 * run sets the shared key, game ids and host before any call, fires three asynchronous requests
 * and prints buildPayParams's result at once. Each callback counts pending down, and the loop
 * idles the main looper until all three have answered or about 10 s have passed, then stops the
 * server.
 */
package com.cy.yyjia.sdk.api;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cy.yyjia.sdk.config.AppConfig;
import com.cy.yyjia.sdk.config.Endpoints;
import com.cy.yyjia.sdk.config.GameConfig;
import com.cy.yyjia.sdk.net.ResponseCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.SdkBackend;

/**
 * Example use of the yyjia request layer, with Robolectric giving it an Android Context (not a
 * test). It starts the backend stand-in, sets the key, the game config and the server, makes a few
 * calls and prints each answer: the payload that the server decrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiExample {
    /**
     * Set to 3 before the calls and decremented on the main thread by every callback, whether
     * success or failure.
     */
    private int pending;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(ApiExample.class, "run"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The backend decrypts with this key, so AppConfig.key must hold the same string, or every
        // answer is HTTP 400.
        HttpServer server = SdkBackend.start("demo-key");
        AppConfig.key = "demo-key";
        GameConfig.gameId = 1001;
        GameConfig.channelId = 1;
        GameConfig.gameVersion = 3;
        // The server took a free port, so the host is read back from its address.
        Endpoints.host = "http://127.0.0.1:" + server.getAddress().getPort();
        Context ctx = RuntimeEnvironment.getApplication();
        ResponseCallback print = new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                System.out.println("answer: " + response);
                pending--;
            }

            @Override
            public void onFailure(String error) {
                System.out.println("failure: " + error);
                pending--;
            }
        };

        pending = 3;
        ApiRequests.register(ctx, "player1", "secret", "1234", "phone", null, null, print);
        ApiRequests.manageRecord(ctx, "add", null, "10001", "first note", print);
        ApiRequests.fetchUserInfo(ctx, "10001", print);
        // buildPayParams sends nothing; it returns the encrypted form body. The time argument is
        // in seconds, as a string.
        System.out.println("buildPayParams: " + ApiRequests.buildPayParams(ctx, "1001", "10001",
                System.currentTimeMillis() / 1000 + "", "s1", "hero", "g1", "60 gems", "6.00", "cp-1", ""));
        // At most 1000 rounds of 10 ms, about 10 s, so a lost answer cannot hang the run.
        for (int i = 0; i < 1000 && pending > 0; i++) {
            Thread.sleep(10);
            // Posted callbacks run only when the paused Robolectric main looper is idled; without
            // this, pending would never drop.
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
    }
}
