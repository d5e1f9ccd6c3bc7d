package com.zensazo.youche.core;

/**
 * App-wide settings.
 */
public class AppConfig {

    /**
     * Server base, a setting: system property "youche.server.url" (default http://localhost:8089/).
     * Kept without a trailing "/", because callers append paths that start with "/".
     */
    public static final String ServerUrl = System.getProperty("youche.server.url", "http://localhost:8089/").replaceAll("/+$", "");

    /**
     * System code sent as "sysCd" (the same code the login request sends).
     */
    public static final String AppCode = "11008";
}
