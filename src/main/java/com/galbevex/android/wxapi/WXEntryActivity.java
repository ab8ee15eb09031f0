/*
 * Receives the results the WeChat SDK returns to the app and forwards them over EventBus: share
 * results become WechatShareEvent and login-authorization results become WechatAuthEvent. The
 * incoming intent goes to the shared WechatUtil.iwxapi in onCreate, and again in onNewIntent when
 * the activity is reused. This activity's own onReq and onResp both finish it after handling.
 */
package com.galbevex.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.galbevex.android.common.eventbus.WechatAuthEvent;
import com.galbevex.android.common.eventbus.WechatShareEvent;
import com.galbevex.android.common.util.WechatUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first pass uses an anonymous handler that only logs the response type and, for
        // login responses, the error text and code. Nothing is posted to EventBus from here.
        WechatUtil.iwxapi.handleIntent(this.getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                Logger.d("onReq");
            }

            @Override
            public void onResp(BaseResp baseResp) {
                Logger.d("onResp");
                Logger.d(baseResp.getType());
                if (baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;
                    Logger.d(sendAuthResp.errStr);
                    Logger.d(sendAuthResp.errCode);
                }
            }
        }); // 必须要调用handleIntent这一步， 否则不能回调onResp()
        // The same intent is then passed again with this activity as handler, which is where
        // events get posted. Any exception from that call is printed and swallowed.
        try {
            Intent intent = this.getIntent();
            WechatUtil.iwxapi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        this.setIntent(intent);
        WechatUtil.iwxapi.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    public void onReq(BaseReq req) {
        Logger.d("onReq");
        finish();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    public void onResp(BaseResp resp) {
        //微信分享
        if (resp instanceof SendMessageToWX.Resp) {
            EventBus.getDefault().post(new WechatShareEvent(resp));
        }
        //微信授权登录
        else if (resp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(new WechatAuthEvent(resp));
        }
        // A response of any other type posts nothing but still closes the screen.
        finish();
    }
}
