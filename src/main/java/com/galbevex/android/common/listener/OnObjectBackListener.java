package com.galbevex.android.common.listener;

/**
 * 描述：返回一个对象的回调，type 区分来源
 */
public interface OnObjectBackListener {

    void onResult(int type, Object result);
}
