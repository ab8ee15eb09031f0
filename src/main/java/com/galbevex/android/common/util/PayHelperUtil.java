/*
 * Starts a WeChat recharge payment for an activity. buyRechargeTimes asks the server for a signed
 * order through CommonDataSource while a blocking progress dialog is shown, then payWithWeChat
 * copies the order fields into a PayReq and hands it to the WeChat app. When that hand-off
 * succeeds, the recharge type is stored on the application object; the payment result itself is
 * not handled here. cancelAllRequest cancels the data source's pending calls, for use when the
 * owning screen goes away.
 */
package com.galbevex.android.common.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galbevex.android.MainApplication;
import com.galbevex.android.R;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.common.model.WeChatPayOrderModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付发起封装类
 */

public class PayHelperUtil {
    private final String TAG = getClass().getSimpleName();

    /**
     * The activity backs the dialog, the WeChat API and the finishing checks in the callbacks.
     */
    private Activity mContext;
    private CommonDataSource commonDataSource;

    public PayHelperUtil(Activity context) {
        mContext = context;
        commonDataSource = new CommonDataSource(mContext);
    }

    /**
     * 充值
     */
    public void buyRechargeTimes(String weChatPayType, String rechargeId) {
        if (commonDataSource != null) {
            // The user cannot cancel the dialog, so it stays up until one of the callbacks
            // dismisses it.
            ProgressDialog progressDialog = showLoading();
            commonDataSource.buyRechargeTimes(rechargeId, new DataCallback<WeChatPayOrderModel>() {
                @Override
                public void onSuccess(WeChatPayOrderModel data) {
                    // When the activity is already finishing, the callback returns before it
                    // touches the dialog, starts payment or shows a toast.
                    if (mContext.isFinishing()) {
                        return;
                    }
                    progressDialog.dismiss();
                    if (data != null) {
                        payWithWeChat(weChatPayType, data);
                    } else {
                        ToastUtils.showShort(R.string.string_data_back_error_tips);
                    }
                }

                @Override
                public void onFail(String errorMessage) {
                    if (mContext.isFinishing()) {
                        return;
                    }
                    progressDialog.dismiss();
                    ToastUtils.showShort(errorMessage);
                }
            });
        }
    }

    /**
     * 微信支付
     *
     * @param weChatPayType 微信支付类型
     * @param data          支付发起的内容
     */
    private void payWithWeChat(String weChatPayType, WeChatPayOrderModel data) {
        // The API is created and registered on every payment, before the installed check and
        // before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            try {
                String appId = data.getAppid();
                String partnerId = data.getPartnerid();
                String prepayId = data.getPrepayid();
                String packageValue = data.getPackageX();
                String nonceStr = data.getNoncestr();
                String timeStamp = data.getTimestamp();
                String sign = data.getSign();

                PayReq request = new PayReq();
                request.appId = appId;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                request.packageValue = packageValue;
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                // sendReq only reports whether the request was passed to WeChat, not whether the
                // payment succeeded.
                boolean send = api.sendReq(request);
                LogUtils.i(TAG, "wechat pay is send state：" + send);
                if (send) { //发送成功 保存微信支付的充值类型
                    MainApplication.getInstance().setWeChatPayType(weChatPayType);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while reading the order or sending the request ends in this
                // failure toast, and no recharge type is stored.
                ToastUtils.showShort(R.string.string_wechat_pay_failure_tips);
            }
        } else {
            ToastUtils.showShort(R.string.string_wechat_not_install_tips);
        }
    }

    private ProgressDialog showLoading() {
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.string_please_waiting));
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 取消所有请求
     */
    public void cancelAllRequest() {
        if (commonDataSource != null) {
            commonDataSource.cancelAllCall();
        }
    }
}
