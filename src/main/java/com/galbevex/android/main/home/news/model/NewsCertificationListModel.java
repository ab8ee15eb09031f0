/*
 * Holds one certification entry of a news list: an id, a description, a time, and the certifying
 * user's id, nickname and avatar URL, each set and read through plain getters and setters with no
 * checks. Every field is an object type, so any of them stays null until its setter is called.
 */
package com.galbevex.android.main.home.news.model;

public class NewsCertificationListModel {
    private Long id;
    private String certificationDesc;
    /**
     * The Date is stored and returned as the same object, so a caller that later mutates the one
     * it passed in or got back changes this model too.
     */
    private java.util.Date certificationTime;
    private Long certificationUserId;
    private String certificationUserNickname;
    private String certificationUserAvatarUrl;

    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getCertificationDesc() {
        return certificationDesc;
    }
    public void setCertificationDesc(String certificationDesc) {
        this.certificationDesc = certificationDesc;
    }
    public java.util.Date getCertificationTime() {
        return certificationTime;
    }
    public void setCertificationTime(java.util.Date certificationTime) {
        this.certificationTime = certificationTime;
    }
    public Long getCertificationUserId() {
        return certificationUserId;
    }
    public void setCertificationUserId(Long certificationUserId) {
        this.certificationUserId = certificationUserId;
    }
    public String getCertificationUserNickname() {
        return certificationUserNickname;
    }
    public void setCertificationUserNickname(String certificationUserNickname) {
        this.certificationUserNickname = certificationUserNickname;
    }
    public String getCertificationUserAvatarUrl() {
        return certificationUserAvatarUrl;
    }
    public void setCertificationUserAvatarUrl(String certificationUserAvatarUrl) {
        this.certificationUserAvatarUrl = certificationUserAvatarUrl;
    }

    /**
     * String fields are wrapped in single quotes, so an empty description shows as '' and a null
     * one as 'null', while the id, time and user id print bare.
     */
    @Override
    public String toString() {
        return "NewsCertificationListModel{" +
                "id=" + id +
                ", certificationDesc='" + certificationDesc + '\'' +
                ", certificationTime=" + certificationTime +
                ", certificationUserId=" + certificationUserId +
                ", certificationUserNickname='" + certificationUserNickname + '\'' +
                ", certificationUserAvatarUrl='" + certificationUserAvatarUrl + '\'' +
                '}';
    }
}
