/*
 * Shared string keys in two groups: login details, and friend and conversation data. Changing a
 * value changes the key for every reader and writer that uses the constant.
 */
package com.galbevex.android.main.chat.util;

public class Constants {
    //登录信息
    public final static String ACCOUNT = "account";
    public final static String PWD = "password";
    public final static String AUTO_LOGIN = "auto_login";
    public final static String LOGOUT = "logout";
    public final static String ICON_URL = "icon_url";

    //好友和会话信息
    public final static String CHAT_INFO = "chatInfo";
    public final static String ROOM = "room";
    public final static String USERINFO = "userInfo";

}
