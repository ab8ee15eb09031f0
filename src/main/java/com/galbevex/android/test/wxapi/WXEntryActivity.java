package com.galbevex.android.test.wxapi;

/**
 * @description: 包名.wxapi 下的微信回调Activity，处理逻辑在父类中实现
 */
public class WXEntryActivity  extends com.galbevex.android.wxapi.WXEntryActivity{
}
