package com.cy.yyjia.sdk.config;

/**
 * Settings that the SDK's caller gives before any request.
 */
public class AppConfig {

    /** The key that every request payload is encrypted with. */
    public static String key;
}
