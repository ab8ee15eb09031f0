package com.galbevex.android.common.util;

import android.app.Activity;

import java.util.List;

/**
 * 通用判断
 */

public class AppUtil {

    private AppUtil() {
    }

    /**
     * Activity为空、正在结束或已销毁时返回true
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 列表为空或没有元素时返回true
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
