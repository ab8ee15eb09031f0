package com.galbevex.android.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 描述：全局 Gson，日期按 yyyy-MM-dd HH:mm:ss 读写
 */
public class GsonUtil {

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private GsonUtil() {
    }

    public static Gson gson() {
        return GSON;
    }
}
