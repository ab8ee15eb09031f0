package com.galbevex.android.main.common.body;

public class Login4QQBody {

    /**
     * Key names read from a QQ response; "ret" has no matching field in this class.
     */
    public static final String QQ_RESPONSE_KEY_ACCESS_TOKEN = "access_token";
    public static final String QQ_RESPONSE_KEY_OPENID = "openid";
    public static final String QQ_RESPONSE_KEY_RET = "ret";

    public String accessToken;
    public String openid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

}
