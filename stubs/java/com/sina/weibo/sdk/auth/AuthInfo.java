// Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth.AuthInfo): the app key, redirect URL and scope of the app,
// which nothing here can use.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
