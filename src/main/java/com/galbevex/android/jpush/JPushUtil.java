/*
 * Stand-in for the app's JPush helper. JPush is a push service that can't be had here, so these
 * are the calls the app makes (MainApplication, LoginUtil, LoginDataSource) and they do nothing:
 * no push is received.
 */
package com.galbevex.android.jpush;

/**
 * 极光推送
 */

public class JPushUtil {

    private JPushUtil() {
    }

    /**
     * 初始化推送
     */
    public static void initJPush() {
    }

    /**
     * 登录后以用户id为别名注册推送
     */
    public static void registJpush() {
    }

    /**
     * 退出登录时解绑推送
     */
    public static void unRegistJpush() {
    }
}
