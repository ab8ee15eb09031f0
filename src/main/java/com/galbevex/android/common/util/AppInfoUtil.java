package com.galbevex.android.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */

public class AppInfoUtil {

    private AppInfoUtil() {
    }

    /**
     * 获取版本名，读取失败时返回空字符串
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
