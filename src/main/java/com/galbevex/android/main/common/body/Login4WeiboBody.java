package com.galbevex.android.main.common.body;

public class Login4WeiboBody {
    private String uid;
    private String accessToken;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
