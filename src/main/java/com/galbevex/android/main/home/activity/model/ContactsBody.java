/*
 * Contact fields with getters only. Every field starts non-null, id as the string "0" and the rest
 * empty, and nothing in the class writes them afterwards. Any value other than these defaults can
 * only come from reflection-based deserialization.
 */
package com.galbevex.android.main.home.activity.model;

//联系人实体
public class ContactsBody {
    /**
     * The id is a String, not a number, so compare it with equals.
     */
    private String id = "0";   // 联系人id
    private String pwid = "";
    private String username = "";
    private String avatarUrl = "";   // 头像
    private String nickname = "";   // 昵称
    private String phone = "";   // 手机号码
    private String signature = "";   // 个性签名
    private String ospnId = "";   // OSPN编码
    private String ipaName = "";

    public String getId() {
        return id;
    }

    public String getPwid() {
        return pwid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignature() {
        return signature;
    }

    public String getOspnId() {
        return ospnId;
    }

    public String getIpaName() {
        return ipaName;
    }
}
