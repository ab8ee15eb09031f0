package com.galbevex.android.main.common.body;

public class ForgetPasswordBody {
    private String username;
    private String password;
    private String captcha;
    private String secretKey;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
