package com.galbevex.android.main.me.model;

public class DynamicKeyModel {
    private String secretKey;
    private String secretValue;

    public String getSecretKey() {
        return secretKey;
    }

    public String getSecretValue() {
        return secretValue;
    }
}
