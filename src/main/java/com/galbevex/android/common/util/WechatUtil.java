/*
 * Holds a process-wide WeChat API handle and small helpers for sharing. initialization must run
 * before iwxapi is used. It creates and registers the handle, and it registers a receiver that
 * registers the app again whenever WeChat broadcasts ACTION_REFRESH_WXAPP.
 */
package com.galbevex.android.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 分享微信消息
 */

public class WechatUtil {

    public static IWXAPI iwxapi;

    private WechatUtil() {
    }

    public static void initialization(Context context){
        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        context.registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. With needRecycle set, the
        // bitmap is recycled after compressing and cannot be drawn again.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if(needRecycle){
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static String buildTransaction(final String type) {
        // A null type gives just the current milliseconds; otherwise the type comes first, so
        // "img" at 123 ms gives "img123".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
