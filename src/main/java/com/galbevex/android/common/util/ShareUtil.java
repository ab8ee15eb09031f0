package com.galbevex.android.common.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * 分享：微信或站内聊天
 */

public class ShareUtil {

    /**
     * shareType[0] 微信（参数为微信请求），shareType[1] 站内聊天（参数为ShareArgs）
     */
    public static int[] shareType = {1, 2};

    private Context context;

    private ShareUtil(Context context) {
        this.context = context;
    }

    /**
     * Each call binds to the caller's context, so no Activity is kept after the share.
     */
    public static ShareUtil getInstance(Context context) {
        return new ShareUtil(context);
    }

    /**
     * A payload that does not match the type throws ClassCastException.
     */
    public void send(int type, Object args) {
        if (type == shareType[0]) {
            // 微信未初始化时iwxapi为空；未安装微信时SDK自行返回false
            WechatUtil.iwxapi.sendReq((BaseReq) args);
        } else if (type == shareType[1]) {
            ShareArgs shareArgs = (ShareArgs) args;
            Intent intent = new Intent();
            intent.setClassName(context, shareArgs.getTargetClassName());
            if (shareArgs.getArgs() != null) {
                intent.putExtras(shareArgs.getArgs());
            }
            context.startActivity(intent);
        }
    }
}
