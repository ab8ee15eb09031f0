/*
 * Clears the activity's current focus and hides the soft keyboard.
 */
package com.galbevex.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘收起方法
 */

public class SoftKeyboardUtil {

    private SoftKeyboardUtil() {
    }

    /**
     * 清除焦点并隐藏键盘
     * @param mContext
     */
    public static void hideSoftKeyboard(Activity mContext) {
        if (mContext.getCurrentFocus() != null) {
            mContext.getCurrentFocus().clearFocus();
        }

        InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            // The decor view's token belongs to the whole window, so hiding works even after focus
            // has been cleared and no view holds it.
            mInputMethodManager.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
        }

    }
}
