package com.cy.yyjia.sdk.config;

/**
 * The game's ids, set by the SDK's caller; sent in every payload's gameInfo.
 */
public class GameConfig {
    public static int gameId;
    public static int channelId;
    public static int gameVersion;
}
