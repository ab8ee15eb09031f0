package com.galbevex.android.common.listener;

/**
 * 描述：请求结果回调
 */
public interface HttpCallBackListener {

    void onFinish(Object data);

    void onError(String message);
}
