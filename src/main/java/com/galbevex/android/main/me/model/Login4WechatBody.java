package com.galbevex.android.main.me.model;

public class Login4WechatBody {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
