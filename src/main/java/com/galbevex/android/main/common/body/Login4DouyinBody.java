package com.galbevex.android.main.common.body;

/**
 * 抖音登录
 */
public class Login4DouyinBody {
}
