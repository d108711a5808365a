package com.cy.yyjia.sdk.config;

/**
 * The backend's request paths. host is the server's address (scheme, host and port), set by the
 * SDK's caller; HttpManager puts it before each path.
 */
public class Endpoints {
    public static String host;

    public static final String BASE_INFO = "/sdk/baseInfo";
    public static final String REGISTER = "/sdk/register";
    public static final String REGISTER_ACCOUNT = "/sdk/registerAccount";
    public static final String SEND_VERIFY_CODE = "/sdk/sendCode";
    public static final String RESET_PASSWORD = "/sdk/resetPassword";
    public static final String MANAGE_RECORD = "/sdk/record";
    public static final String REPORT_ROLE = "/sdk/role";
    public static final String VERIFY_REAL_NAME = "/sdk/realName";
    public static final String CHANGE_PHONE = "/sdk/changePhone";
    public static final String FETCH_USER_INFO = "/sdk/userInfo";
}
