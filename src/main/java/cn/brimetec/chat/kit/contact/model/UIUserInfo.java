package cn.brimetec.chat.kit.contact.model;

import cn.wildfirechat.model.UserInfo;

/**
 * A user as the contact lists show it, checked or not where users are picked.
 */
public class UIUserInfo {
    private final UserInfo userInfo;
    private boolean checked;

    public UIUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
