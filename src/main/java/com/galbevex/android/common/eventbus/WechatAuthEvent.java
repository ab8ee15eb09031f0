package com.galbevex.android.common.eventbus;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 描述：微信授权登录结果事件
 */
public class WechatAuthEvent {
    private BaseResp resp;

    public WechatAuthEvent(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
