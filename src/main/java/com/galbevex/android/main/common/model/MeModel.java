package com.galbevex.android.main.common.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable without a declared serialVersionUID, so the default one is derived from the class
 * shape. Adding, removing or retyping a field makes earlier serialized instances fail to
 * deserialize with InvalidClassException. Every field type here (String, Date, Integer, Long) is
 * itself Serializable, and any new field must be too or serialization throws
 * NotSerializableException.
 */
public class MeModel implements Serializable {

    public String avatarUrl;
    /**
     * The getters return and the setters store the same Date instance, so changing a returned Date
     * changes this model too.
     */
    public Date birthTime;
    public String createByNickname;
    public Date createTime;
    public String email;
    public Integer gender;
    /**
     * Comparing two Long ids with == compares references, so use equals.
     */
    public Long id;
    public String idCardBackPicUrl;
    public String idCardFrontPicUrl;
    public String idCardName;
    public String idCardNo;
    /**
     * Boxed, so it may be null; unboxing it as an int for arithmetic or display throws
     * NullPointerException.
     */
    public Integer integralCount;
    /**
     * The isBind* flags are Integer, not Boolean. Comparing one to an int literal unboxes it and
     * throws NullPointerException on null. Comparing two Integer objects with == compares
     * references.
     */
    public Integer isBindDouyin;
    public Integer isBindQq;
    public Integer isBindWechat;
    public Integer isBindWeibo;
    /**
     * The same Integer handling as the isBind* flags applies here.
     */
    public Integer isClubManager;
    public String nickname;
    public String nickname4Douyin;
    public String nickname4QQ;
    public String nickname4Wechat;
    public String nickname4Weibo;
    public String ospnId;
    public String ospnPassword;
    public String ospnUsername;
    public String phone;
    public String pwid;
    public String signature;
    public Integer status;
    public Integer type;
    public String updateByNickname;
    public Date updateTime;
    public String username;
    public String volunteerNum;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Date getBirthTime() {
        return birthTime;
    }

    public String getCreateByNickname() {
        return createByNickname;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public Integer getGender() {
        return gender;
    }

    public Long getId() {
        return id;
    }

    public String getIdCardBackPicUrl() {
        return idCardBackPicUrl;
    }

    public String getIdCardFrontPicUrl() {
        return idCardFrontPicUrl;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public Integer getIntegralCount() {
        return integralCount;
    }

    public Integer getIsBindDouyin() {
        return isBindDouyin;
    }

    public Integer getIsBindQq() {
        return isBindQq;
    }

    public Integer getIsBindWechat() {
        return isBindWechat;
    }

    public Integer getIsBindWeibo() {
        return isBindWeibo;
    }

    public Integer getIsClubManager() {
        return isClubManager;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNickname4Douyin() {
        return nickname4Douyin;
    }

    public String getNickname4QQ() {
        return nickname4QQ;
    }

    public String getNickname4Wechat() {
        return nickname4Wechat;
    }

    public String getNickname4Weibo() {
        return nickname4Weibo;
    }

    public String getOspnId() {
        return ospnId;
    }

    public String getOspnPassword() {
        return ospnPassword;
    }

    public String getOspnUsername() {
        return ospnUsername;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwid() {
        return pwid;
    }

    public String getSignature() {
        return signature;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdateByNickname() {
        return updateByNickname;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUsername() {
        return username;
    }

    public String getVolunteerNum() {
        return volunteerNum;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthTime(Date birthTime) {
        this.birthTime = birthTime;
    }

    public void setCreateByNickname(String createByNickname) {
        this.createByNickname = createByNickname;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdCardBackPicUrl(String idCardBackPicUrl) {
        this.idCardBackPicUrl = idCardBackPicUrl;
    }

    public void setIdCardFrontPicUrl(String idCardFrontPicUrl) {
        this.idCardFrontPicUrl = idCardFrontPicUrl;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIntegralCount(Integer integralCount) {
        this.integralCount = integralCount;
    }

    public void setIsBindDouyin(Integer isBindDouyin) {
        this.isBindDouyin = isBindDouyin;
    }

    public void setIsBindQq(Integer isBindQq) {
        this.isBindQq = isBindQq;
    }

    public void setIsBindWechat(Integer isBindWechat) {
        this.isBindWechat = isBindWechat;
    }

    public void setIsBindWeibo(Integer isBindWeibo) {
        this.isBindWeibo = isBindWeibo;
    }

    public void setIsClubManager(Integer isClubManager) {
        this.isClubManager = isClubManager;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNickname4Douyin(String nickname4Douyin) {
        this.nickname4Douyin = nickname4Douyin;
    }

    public void setNickname4QQ(String nickname4QQ) {
        this.nickname4QQ = nickname4QQ;
    }

    public void setNickname4Wechat(String nickname4Wechat) {
        this.nickname4Wechat = nickname4Wechat;
    }

    public void setNickname4Weibo(String nickname4Weibo) {
        this.nickname4Weibo = nickname4Weibo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwid(String pwid) {
        this.pwid = pwid;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateByNickname(String updateByNickname) {
        this.updateByNickname = updateByNickname;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVolunteerNum(String volunteerNum) {
        this.volunteerNum = volunteerNum;
    }
}
