package com.galbevex.android.main.me.model;

public class ChangePasswordBody {
    private String secretKey;
    private String newPassword;
    private String oldPassword;

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
