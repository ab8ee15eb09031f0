package com.galbevex.android.common.base;

import android.content.Context;
import android.text.TextUtils;

import com.galbevex.android.BuildConfig;
import com.galbevex.android.common.constant.Constant;

import cn.brimetec.chat.kit.AppServiceProvider;

/**
 * 应用服务器：聊天组件通过它访问应用自己的服务器
 */
public class AppService implements AppServiceProvider {

    private static final AppService instance = new AppService();

    public static AppService Instance() {
        return instance;
    }

    /**
     * Stops the start when the settings give no chat host or no http(s) address of the app server.
     */
    public static void validateConfig(Context context) {
        if (TextUtils.isEmpty(BuildConfig.URL_WILDFIRE_IM)) {
            throw new IllegalStateException("no chat host: set app.im.host");
        }
        if (!Constant.URL_BASE.startsWith("http://") && !Constant.URL_BASE.startsWith("https://")) {
            throw new IllegalStateException("no app server address: set app.url.base");
        }
    }
}
