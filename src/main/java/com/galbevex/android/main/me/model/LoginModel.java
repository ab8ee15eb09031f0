/*
 * Mutable holder for a numeric id and two strings, token and timUserSig, each reachable as a
 * public field or through plain accessors.
 */
package com.galbevex.android.main.me.model;

public class LoginModel {

    public Long id;
    public String timUserSig;
    public String token;

    public Long getId() {
        return id;
    }

    public String getTimUserSig() {
        return timUserSig;
    }

    public String getToken() {
        return token;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTimUserSig(String timUserSig) {
        this.timUserSig = timUserSig;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
