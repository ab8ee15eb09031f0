/*
 * Mutable holder for a token string, a boxed Long id and four more strings, each exposed through a
 * plain getter and setter with no validation or defaults, so every field reads as null until it is
 * set.
 */
package com.galbevex.android.main.common.model;

public class LoginModel {
    private String token;
    /**
     * A boxed Long, so a caller that unboxes it must handle null when no id was set.
     */
    private Long id;
    private String timUserSig;
    private String ospnId;
    private String ospnUsername;
    private String ospnPassword;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTimUserSig() {
        return timUserSig;
    }

    public void setTimUserSig(String timUserSig) {
        this.timUserSig = timUserSig;
    }

    public String getOspnId() {
        return ospnId;
    }

    public void setOspnId(String ospnId) {
        this.ospnId = ospnId;
    }

    public String getOspnUsername() {
        return ospnUsername;
    }

    public void setOspnUsername(String ospnUsername) {
        this.ospnUsername = ospnUsername;
    }

    public String getOspnPassword() {
        return ospnPassword;
    }

    public void setOspnPassword(String ospnPassword) {
        this.ospnPassword = ospnPassword;
    }
}
