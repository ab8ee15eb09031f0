// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), a sign-in service that can't be had here: there is never
// a session, and every login is refused through the listener's onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {

    private static final int REQUEST_LOGIN = 11101;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(refusal());
        return -1;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        listener.onError(refusal());
        return true;
    }

    private static UiError refusal() {
        return new UiError(-1, "QQ sign-in is unavailable", "The QQ SDK and app are not available here");
    }
}
