/*
 * Holds the server base URLs, each readable from a JVM system property with a built-in default,
 * and page URLs built from URL_BASE. Extends BaseConstant so both sets of constants can be reached
 * through one class.
 */
package com.galbevex.android.common.constant;

/**
 * 描述：常量类
 */
public class Constant extends BaseConstant {

    //生产接口地址
    public static final String URL_BASE = System.getProperty("app.url.base", "https://service.example/");
    /**
     * System.getProperty returns the default shown when the property is unset.
     */
    public static final String URL_PORTAL = System.getProperty("app.url.portal", "https://portal.example/");
    public static final String URL_SITE = System.getProperty("app.url.site", "https://app-site.example/");
    public static final String URL_EXPORT = System.getProperty("app.url.export", "https://app-host.example/");
    public static final String URL_BASE_PREFIX = "api";

    public static final String USER_AGREEMENT_URL = URL_BASE + "static/commons/user-agreement.html";
    public static final String PRIVACY_POLICY_URL = URL_BASE + "static/commons/privacy-policy.html";
    public static final String SERVICE_TERMS_URL = URL_BASE + "static/commons/user-agreement.html";
}
