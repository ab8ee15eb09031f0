// Stand-in for the Weibo SDK (com.sina.weibo.sdk.openapi.WBAPIFactory), a sign-in service whose SDK can't run on a
// JVM: every authorize request is refused through the listener's onError; no request is ever pending.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public class WBAPIFactory {

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
            }

            @Override
            public void authorize(WbAuthListener listener) {
                listener.onError(new UiError(-1, "Weibo sign-in is unavailable", "The Weibo SDK and app are not available here"));
            }

            @Override
            public void authorizeCallback(int requestCode, int resultCode, Intent data) {
            }
        };
    }
}
