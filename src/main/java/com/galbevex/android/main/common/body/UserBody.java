package com.galbevex.android.main.common.body;

import java.util.Date;

/**
 * Its seven fields share names and types with fields of MeModel. Keeping them aligned lets values be
 * copied field by field without conversion. birthTime carries the same shared-Date caveat.
 */
public class UserBody {

    public String avatarUrl;
    public Date birthTime;
    public String email;
    public Integer gender;
    public String nickname;
    public String pwid;
    public String signature;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Date getBirthTime() {
        return birthTime;
    }

    public String getEmail() {
        return email;
    }

    public Integer getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPwid() {
        return pwid;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthTime(Date birthTime) {
        this.birthTime = birthTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPwid(String pwid) {
        this.pwid = pwid;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

}
