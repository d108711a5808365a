/*
 * Checks, through a real HTTP round trip to SdkBackend, which fields each ApiRequests call puts
 * into its encrypted payload. The backend echoes the path and the decrypted JSON, and the helpers
 * answer, sent and info wait for the callback and then peel off params and params.info.
 * startBackend gives each test a fresh server and resets the static key, game ids and host, since
 * those statics are shared by all tests and the last test changes them.
 */
package com.cy.yyjia.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cy.yyjia.sdk.config.AppConfig;
import com.cy.yyjia.sdk.config.Endpoints;
import com.cy.yyjia.sdk.config.GameConfig;
import com.cy.yyjia.sdk.net.HttpManager;
import com.cy.yyjia.sdk.net.ResponseCallback;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.function.Consumer;

import backend.SdkBackend;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    /**
     * The Robolectric Application, used as the Context for every call.
     */
    private final Application ctx = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startBackend() throws Exception {
        // Each test gets a new server on a free port; its key must match AppConfig.key for
        // decryption to succeed.
        server = SdkBackend.start("test-key");
        AppConfig.key = "test-key";
        GameConfig.gameId = 7;
        GameConfig.channelId = 3;
        GameConfig.gameVersion = 2;
        Endpoints.host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    /** Makes the call and waits on the main looper for its callback: the answer, or "failure: …". */
    private static String answer(Consumer<ResponseCallback> call) throws InterruptedException {
        final String[] answer = new String[1];
        call.accept(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(String error) {
                answer[0] = "failure: " + error;
            }
        });
        // Waits at most about 10 s; if no callback came, null is returned and sent fails when it
        // parses it.
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    /** The decrypted payload that reached the backend at path. */
    private static JSONObject sent(String path, Consumer<ResponseCallback> call) throws Exception {
        // The backend's answer is {"path": ..., "params": ...}; checking path proves the call went
        // to the expected endpoint.
        JSONObject answer = new JSONObject(answer(call));
        assertEquals(path, answer.getString("path"));
        return answer.getJSONObject("params");
    }

    private static JSONObject info(String path, Consumer<ResponseCallback> call) throws Exception {
        // Per-call fields sit under params.info, next to the base fields that every payload
        // carries.
        return sent(path, call).getJSONObject("info");
    }

    @Test
    public void postBaseInfoSendsDeviceAndGameInfoOnly() throws Exception {
        JSONObject base = sent(Endpoints.BASE_INFO, cb -> ApiRequests.postBaseInfo(ctx, cb));
        assertEquals("android", base.getString("osType"));
        assertEquals("sdk", base.getString("apiType"));
        // time is a string of seconds since the epoch; here it must be within 60 s of the test's
        // clock.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(base.getString("time"))) < 60);
        JSONObject game = base.getJSONObject("gameInfo");
        // The ids from GameConfig arrive as strings, "7" for gameId 7, while versionCode arrives
        // as the integer 1.
        assertEquals("7", game.get("gameId"));
        assertEquals("3", game.get("channelId"));
        assertEquals("2", game.get("gameVersion"));
        assertEquals(1, game.get("versionCode"));
        assertFalse(base.has("userInfo") || base.has("info"));
    }

    @Test
    public void registerLeavesNullArgumentsOut() throws Exception {
        JSONObject user = sent(Endpoints.REGISTER,
                cb -> ApiRequests.register(ctx, "player1", "secret", "1234", "phone", null, null, cb)).getJSONObject("userInfo");
        assertEquals("player1", user.getString("userName"));
        assertEquals("1234", user.getString("code"));
        assertFalse(user.has("idCard") || user.has("realName"));
    }

    @Test
    public void registerWithAccountSendsTheThirdPartyAccount() throws Exception {
        JSONObject user = sent(Endpoints.REGISTER_ACCOUNT, cb -> ApiRequests.registerWithAccount(ctx,
                "player1", "secret", "wechat", "u1", "open1", "union1", "Nick", "http://127.0.0.1/a.png", cb)).getJSONObject("userInfo");
        assertEquals("wechat", user.getString("regType"));
        assertEquals("open1", user.getString("openId"));
        assertEquals("union1", user.getString("unionId"));
    }

    @Test
    public void sendVerifyCodeTellsEmailFromPhone() throws Exception {
        JSONObject email = info(Endpoints.SEND_VERIFY_CODE, cb -> ApiRequests.sendVerifyCode(ctx, "86", "a@b.cn", "reg", cb));
        assertEquals("email", email.getString("type"));
        assertEquals("reg", email.getString("codeType"));
        assertEquals("phone", info(Endpoints.SEND_VERIFY_CODE,
                cb -> ApiRequests.sendVerifyCode(ctx, "86", "13800000000", "reg", cb)).getString("type"));
    }

    @Test
    public void resetPasswordSendsOpReset() throws Exception {
        JSONObject info = info(Endpoints.RESET_PASSWORD,
                cb -> ApiRequests.resetPassword(ctx, "86", "13800000000", "newpass", "5678", cb));
        assertEquals("reset", info.getString("op"));
        assertEquals("phone", info.getString("type"));
        assertEquals("newpass", info.getString("password"));
    }

    @Test
    public void manageRecordSendsIdAndNameOnlyForTheirOps() throws Exception {
        // Each row is an op and the fields it must carry: detail gives id only, edit gives id and
        // name, add gives name only, delete neither; uid is checked for all of them.
        String[][] cases = {{"detail", "id"}, {"edit", "id name"}, {"add", "name"}, {"delete", ""}};
        for (String[] c : cases) {
            // The same id "r9" and name "note" are passed every time, so a missing key can only
            // come from the op.
            JSONObject info = info(Endpoints.MANAGE_RECORD, cb -> ApiRequests.manageRecord(ctx, c[0], "r9", "u1", "note", cb));
            assertEquals(c[0], info.getString("op"));
            assertEquals("u1", info.getString("uid"));
            // c[0] is the assertion message, naming the op that failed.
            assertEquals(c[0], c[1].contains("id"), info.has("id"));
            assertEquals(c[0], c[1].contains("name"), info.has("name"));
        }
    }

    @Test
    public void reportRoleSendsTheRole() throws Exception {
        JSONObject info = info(Endpoints.REPORT_ROLE, cb -> ApiRequests.reportRole(ctx, "u1", "acc1", "r1", "Hero", "12", "s1", cb));
        assertEquals("r1", info.getString("roleId"));
        assertEquals("12", info.getString("roleLevel"));
        assertEquals("s1", info.getString("server"));
    }

    @Test
    public void buildPayParamsReturnsAFormBodyTheBackendDecrypts() throws Exception {
        // The body is "params=" followed by URL-safe Base64 without padding, so the regex allows
        // no '=', '+' or '/' after the prefix.
        String body = ApiRequests.buildPayParams(ctx, "7", "u1", "1700000000", "s1", "r1", "g1", "Gems", "6.00", "cp1", "x");
        assertTrue(body.matches("params=[A-Za-z0-9_-]+"));
        // The body is posted as-is to an arbitrary path, since the backend decrypts on any path.
        JSONObject info = info("/pay", cb -> HttpManager.getInstance().request("/pay", body, cb));
        assertEquals("6.00", info.getString("money"));
        assertEquals("cp1", info.getString("cpOrderId"));
    }

    @Test
    public void verifyRealNameSendsTheIdentity() throws Exception {
        JSONObject info = info(Endpoints.VERIFY_REAL_NAME, cb -> ApiRequests.verifyRealName(ctx, "u1", "Li Lei", "110101199003070000", cb));
        assertEquals("Li Lei", info.getString("realName"));
        assertEquals("110101199003070000", info.getString("idCard"));
    }

    @Test
    public void changePhoneSendsOpPhone() throws Exception {
        JSONObject info = info(Endpoints.CHANGE_PHONE, cb -> ApiRequests.changePhone(ctx, "u1", "13900000000", "86", "4321", "1", cb));
        assertEquals("phone", info.getString("op"));
        assertEquals("13900000000", info.getString("to"));
        assertEquals("1", info.getString("checkOld"));
    }

    @Test
    public void fetchUserInfoTakesGameIdFromGameConfig() throws Exception {
        JSONObject info = info(Endpoints.FETCH_USER_INFO, cb -> ApiRequests.fetchUserInfo(ctx, "u1", cb));
        assertEquals("u1", info.getString("uid"));
        // gameId comes from GameConfig.gameId, not from an argument, and sits in info as the
        // integer 7, unlike the string "7" in gameInfo.
        assertEquals(7, info.get("gameId"));
    }

    @Test
    public void imeiIsSentWhenPhoneStateIsGrantedElseTheAndroidId() throws Exception {
        // The device id and the Android ID are given different values so that the assertions can
        // tell which one was sent as imei.
        shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        shadowOf(ctx).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        JSONObject granted = sent(Endpoints.BASE_INFO, cb -> ApiRequests.postBaseInfo(ctx, cb)).getJSONObject("mobileInfo");
        assertEquals("356938035643809", granted.getString("imei"));
        // With the permission denied, the imei field must carry the Android ID instead.
        shadowOf(ctx).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        JSONObject denied = sent(Endpoints.BASE_INFO, cb -> ApiRequests.postBaseInfo(ctx, cb)).getJSONObject("mobileInfo");
        assertEquals("a1b2c3d4e5f60708", denied.getString("imei"));
        assertEquals("a1b2c3d4e5f60708", denied.getString("androidid"));
    }

    @Test
    public void unreachableServerAndHttpErrorsReachTheFailureCallback() throws Exception {
        // The backend still decrypts with "test-key", so this payload fails to decrypt and comes
        // back as HTTP 400.
        AppConfig.key = "another-key";
        assertEquals("failure: java.io.IOException: HTTP 400", answer(cb -> ApiRequests.postBaseInfo(ctx, cb)));
        // Binds a free port and closes it at once, leaving a port nothing listens on, so the next
        // call gets a ConnectException; @Before restores host for the following test.
        try (ServerSocket closed = new ServerSocket(0)) {
            Endpoints.host = "http://127.0.0.1:" + closed.getLocalPort();
        }
        assertTrue(answer(cb -> ApiRequests.postBaseInfo(ctx, cb)).startsWith("failure: java.net.ConnectException"));
    }
}
