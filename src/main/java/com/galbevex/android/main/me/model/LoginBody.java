package com.galbevex.android.main.me.model;

public class LoginBody {
    private String username;
    private String password;
    private String captcha;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
