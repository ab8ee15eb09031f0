/*
 * Receives WeChat Pay results. It creates its own IWXAPI and hands each launching or new intent to
 * it, with itself as handler. In onResp it shows a toast for success, cancellation or failure and
 * then finishes. Requests coming from WeChat are ignored.
 */
package com.galbevex.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galbevex.android.MainApplication;
import com.galbevex.android.common.constant.BaseConstant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private final String TAG = this.getClass().getSimpleName();
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The final true asks the SDK to check the WeChat app's signature.
        this.api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        this.api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent just handled.
        this.setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.i(this.TAG, "微信支付回调：errCode=" + baseResp.errCode + "  errStr：" + baseResp.errStr);
        // Only pay responses are handled; a response of any other type leaves the activity open
        // with no toast.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    LogUtils.i(this.TAG, "支付成功");
                    ToastUtils.showShort("支付成功");
                    // On success, the pay type stored on MainApplication is compared with the
                    // recharge-times constant, and a match only adds a log line.
                    if (MainApplication.getInstance().getWeChatPayType().equals(BaseConstant.WechatPayCallBack.PAY_CALLBACK_TYPE_RECHARGE_TIMES)) {
                        LogUtils.i(this.TAG, "充值次数成功");
                    }
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    LogUtils.i(this.TAG, "支付已取消");
                    ToastUtils.showShort("支付已取消");
                    finish();
                    break;
                // Authorization denial shares the default branch, so every code other than success
                // or cancel is shown as a failure.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                default:
                    LogUtils.i(this.TAG, "支付失败");
                    ToastUtils.showShort("支付失败");
                    finish();
                    break;
            }
        }
    }
}
