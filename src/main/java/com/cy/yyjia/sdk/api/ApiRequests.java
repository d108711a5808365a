/*
 * Packs device, game and request data into one JSON document and sends it, encrypted, as a single
 * "params" field to a server endpoint. buildBaseParams gathers device identifiers, game settings
 * from GameConfig and a timestamp on every call. Each public method then adds its own nested
 * "userInfo" or "info" object, encrypts the whole JSON text with CryptoUtil.encrypt and
 * AppConfig.key, and hands it to the HttpManager singleton with the caller's ResponseCallback.
 * buildPayParams is the one method that returns the encrypted string instead of sending it.
 */
package com.cy.yyjia.sdk.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.cy.yyjia.sdk.config.AppConfig;
import com.cy.yyjia.sdk.config.Endpoints;
import com.cy.yyjia.sdk.config.GameConfig;
import com.cy.yyjia.sdk.net.HttpManager;
import com.cy.yyjia.sdk.net.RequestParams;
import com.cy.yyjia.sdk.net.ResponseCallback;
import com.cy.yyjia.sdk.util.AppInfo;
import com.cy.yyjia.sdk.util.CryptoUtil;
import com.cy.yyjia.sdk.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequests {

    /**
     * Builds a fresh top-level object on every call, so each request gets its own timestamp and
     * device readings. The three blocks are filled in separate try blocks: a JSONException in one
     * is only printed, leaves that object partly filled, and does not stop the other blocks from
     * being built.
     */
    private static JSONObject buildBaseParams(Context ctx) {
        // The runtime permission check only applies when both the device and the app's
        // targetSdkVersion are at Marshmallow or later; below that, install-time permissions apply
        // and the IMEI is read directly.
        boolean needPhonePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && ctx.getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
                    String imei;
                    // Without READ_PHONE_STATE the Android id is sent in place of the IMEI
                    if (!needPhonePermission || ContextCompat.checkSelfPermission(ctx.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED){
                        imei = DeviceInfo.getImei(ctx);
                    }else {
                        imei = DeviceInfo.getAndroidId(ctx);
        }

        JSONObject mobileInfo = new JSONObject();
        try {
            mobileInfo.put("model", DeviceInfo.getModel());
            mobileInfo.put("manufacturer", DeviceInfo.getManufacturer());
            mobileInfo.put("osversion", DeviceInfo.getOsVersion());
            // The Android id is always sent here, so when the permission is missing the
            // "androidid" and "imei" fields hold the same value.
            mobileInfo.put("androidid", DeviceInfo.getAndroidId(ctx));
            mobileInfo.put("ip", DeviceInfo.getIpAddress(ctx));
            mobileInfo.put("imei", imei);
            mobileInfo.put("imsi", DeviceInfo.getImsi(ctx));
            mobileInfo.put("mac", DeviceInfo.getMacAddress(ctx));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Game id, channel id and game version are turned into strings with + "", so the server
        // receives them as JSON strings whatever their declared type; versionCode goes in as
        // returned by AppInfo.
        JSONObject gameInfo = new JSONObject();
        try {
            gameInfo.put("gameId", GameConfig.gameId + "");
            gameInfo.put("channelId", GameConfig.channelId + "");
            gameInfo.put("versionCode", AppInfo.getVersionCode(ctx));
            gameInfo.put("gameVersion", GameConfig.gameVersion + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject baseInfo = new JSONObject();
        try {
            // Milliseconds are divided down to whole seconds and sent as a string, e.g. 1234567 ms
            // becomes "1234".
            baseInfo.put("time", (System.currentTimeMillis() / 1000) + "");
            // The IP is read a second time here, so it appears both at the top level and inside
            // mobileInfo.
            baseInfo.put("ip", DeviceInfo.getIpAddress(ctx));
            baseInfo.put("osType", "android");
            baseInfo.put("apiType", "sdk");
            baseInfo.put("gameInfo", gameInfo);
            baseInfo.put("mobileInfo", mobileInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baseInfo;
    }

    /**
     * Sends only the base device and game data, with no extra nested object.
     */
    public static void postBaseInfo(Context ctx, ResponseCallback cb) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("params", CryptoUtil.encrypt(buildBaseParams(ctx).toString(), AppConfig.key));
        HttpManager.getInstance().request(Endpoints.BASE_INFO, requestParams.build(), cb);
    }

    /**
     * Adds the account fields under "userInfo" next to gameInfo and mobileInfo; null arguments go
     * to JSONObject.put, which leaves that key out rather than storing it.
     */
    public static void register(Context ctx, String userName, String password, String code, String regType, String idCard, String realName, ResponseCallback cb) {
        RequestParams requestParams = new RequestParams();
        JSONObject baseInfo = buildBaseParams(ctx);
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("userName", userName);
            userInfo.put("password", password);
            userInfo.put("code", code);
            userInfo.put("regType", regType);
            userInfo.put("idCard", idCard);
            userInfo.put("realName", realName);
            baseInfo.put("userInfo", userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("params", CryptoUtil.encrypt(baseInfo.toString(), AppConfig.key));
        HttpManager.getInstance().request(Endpoints.REGISTER, requestParams.build(), cb);
    }

    /**
     * Same shape as register, but the "userInfo" object carries the external-account fields (uid,
     * openId, unionId, nickName, avatar) and has no code, idCard or realName.
     */
    public static void registerWithAccount(Context ctx, String userName, String password, String regType, String uid, String openId, String unionId, String nickName, String avatar, ResponseCallback cb) {
        RequestParams requestParams = new RequestParams();
        JSONObject baseInfo = buildBaseParams(ctx);
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("userName", userName);
            userInfo.put("password", password);
            userInfo.put("regType", regType);
            userInfo.put("uid", uid);
            userInfo.put("openId", openId);
            userInfo.put("unionId", unionId);
            userInfo.put("nickName", nickName);
            userInfo.put("avatar", avatar);
            baseInfo.put("userInfo", userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("params", CryptoUtil.encrypt(baseInfo.toString(), AppConfig.key));
        HttpManager.getInstance().request(Endpoints.REGISTER_ACCOUNT, requestParams.build(), cb);
    }

    public static void sendVerifyCode(Context ctx, String telArea, String contact, String codeType, ResponseCallback cb) {
        RequestParams requestParams = new RequestParams();
        JSONObject baseInfo = buildBaseParams(ctx);
        try {
            JSONObject info = new JSONObject();
            info.put("type", contact.contains("@") ? "email" : "phone");
            info.put("codeType", codeType);
            info.put("contact", contact);
            info.put("telArea", telArea);
            baseInfo.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("params", CryptoUtil.encrypt(baseInfo.toString(), AppConfig.key));
        HttpManager.getInstance().request(Endpoints.SEND_VERIFY_CODE, requestParams.build(), cb);
    }

    /**
     * The op is fixed to "reset", and the same '@' test as sendVerifyCode picks email or phone, so
     * a contact should be given the same way in both calls.
     */
    public static void resetPassword(Context ctx, String telArea, String contact, String password, String code, ResponseCallback cb) {
        RequestParams requestParams = new RequestParams();
        JSONObject baseInfo = buildBaseParams(ctx);
        try {
            JSONObject info = new JSONObject();
            info.put("op", "reset");
            info.put("type", contact.contains("@") ? "email" : "phone");
            info.put("contact", contact);
            info.put("code", code);
            info.put("telArea", telArea);
            info.put("password", password);
            baseInfo.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("params", CryptoUtil.encrypt(baseInfo.toString(), AppConfig.key));
        HttpManager.getInstance().request(Endpoints.RESET_PASSWORD, requestParams.build(), cb);
    }

    /**
     * The fields sent depend on op: "edit" sends op, id, uid and name; "detail" sends op, id and
     * uid; "add" sends op, uid and name; any other op sends only op and uid. A null op throws
     * NullPointerException at equals.
     */
    public static void manageRecord(Context ctx, String op, String id, String uid, String name, ResponseCallback cb) {
        RequestParams requestParams = new RequestParams();
        JSONObject baseInfo = buildBaseParams(ctx);
        try {
            JSONObject info = new JSONObject();
            info.put("op", op);
            if (op.equals("detail") || op.equals("edit")) {
                info.put("id", id);
            }
            info.put("uid", uid);
            if (op.equals("add") || op.equals("edit")) {
                info.put("name", name);
            }
            baseInfo.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("params", CryptoUtil.encrypt(baseInfo.toString(), AppConfig.key));
        HttpManager.getInstance().request(Endpoints.MANAGE_RECORD, requestParams.build(), cb);
    }

    /**
     * All role fields go into "info" exactly as given; nothing is checked or converted here.
     */
    public static void reportRole(Context ctx,
                                  String uid, String accountId, String roleId, String roleName,
                                  String roleLevel, String server, ResponseCallback cb) {
        RequestParams requestParams = new RequestParams();
        JSONObject baseInfo = buildBaseParams(ctx);
        try {
            JSONObject info = new JSONObject();
            info.put("uid", uid);
            info.put("accountId", accountId);
            info.put("roleId", roleId);
            info.put("roleName", roleName);
            info.put("roleLevel", roleLevel);
            info.put("server", server);
            baseInfo.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("params", CryptoUtil.encrypt(baseInfo.toString(), AppConfig.key));
        HttpManager.getInstance().request(Endpoints.REPORT_ROLE, requestParams.build(), cb);
    }

    /**
     * Builds the same encrypted payload as the sending methods but returns it, so the caller
     * decides how to send it.
     */
    public static String buildPayParams(Context ctx,
                                        String gameId, String uid, String time, String server,
                                        String role, String goodsId, String goodsName, String money,
                                        String cpOrderId, String ext) {
        JSONObject baseInfo = buildBaseParams(ctx);
        try {
            JSONObject info = new JSONObject();
            info.put("gameId", gameId);
            info.put("uid", uid);
            info.put("time", time);
            info.put("server", server);
            info.put("role", role);
            info.put("goodsId", goodsId);
            info.put("goodsName", goodsName);
            info.put("money", money);
            info.put("cpOrderId", cpOrderId);
            info.put("ext", ext);
            baseInfo.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is a ready key=value string whose key matches the "params" field the other
        // methods use, e.g. "params=" followed by the ciphertext.
        return "params=" + CryptoUtil.encrypt(baseInfo.toString(), AppConfig.key);
    }

    /**
     * Sends the name and ID card number under "info", keyed by uid.
     */
    public static void verifyRealName(Context ctx, String uid, String realName, String idCard, ResponseCallback cb) {
        RequestParams requestParams = new RequestParams();
        JSONObject baseInfo = buildBaseParams(ctx);
        try {
            JSONObject info = new JSONObject();
            info.put("uid", uid);
            info.put("realName", realName);
            info.put("idCard", idCard);
            baseInfo.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("params", CryptoUtil.encrypt(baseInfo.toString(), AppConfig.key));
        HttpManager.getInstance().request(Endpoints.VERIFY_REAL_NAME, requestParams.build(), cb);
    }

    public static void changePhone(Context ctx, String uid, String to, String telArea, String code, String checkOld, ResponseCallback cb) {
        RequestParams requestParams = new RequestParams();
        JSONObject baseInfo = buildBaseParams(ctx);
        try {
            JSONObject info = new JSONObject();
            info.put("uid", uid);
            // The op is fixed to "phone"; "to" is the new number, and checkOld is passed through
            // as given.
            info.put("op", "phone");
            info.put("to", to);
            info.put("telArea", telArea);
            info.put("code", code);
            info.put("checkOld", checkOld);
            baseInfo.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("params", CryptoUtil.encrypt(baseInfo.toString(), AppConfig.key));
        HttpManager.getInstance().request(Endpoints.CHANGE_PHONE, requestParams.build(), cb);
    }

    public static void fetchUserInfo(Context ctx, String uid, ResponseCallback cb) {
        RequestParams requestParams = new RequestParams();
        JSONObject baseInfo = buildBaseParams(ctx);
        try {
            JSONObject info = new JSONObject();
            info.put("uid", uid);
            // Unlike in buildBaseParams, gameId is put in without the + "" conversion, so here it
            // is serialized with its own type.
            info.put("gameId", GameConfig.gameId);
            baseInfo.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("params", CryptoUtil.encrypt(baseInfo.toString(), AppConfig.key));
        HttpManager.getInstance().request(Endpoints.FETCH_USER_INFO, requestParams.build(), cb);
    }
}
