package com.galbevex.android.common.eventbus;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 描述：微信分享结果事件
 */
public class WechatShareEvent {
    private BaseResp resp;

    public WechatShareEvent(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
