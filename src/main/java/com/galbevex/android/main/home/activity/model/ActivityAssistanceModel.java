/*
 * Carries a flat group of ids, display strings and one Integer flag, with one getter and one
 * setter per field and no logic beyond reading and writing. The class implements Serializable
 * without a serialVersionUID, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field therefore makes instances serialized before the change fail to deserialize.
 */
package com.galbevex.android.main.home.activity.model;

import java.io.Serializable;

public class ActivityAssistanceModel implements Serializable {
    /**
     * Kept exactly as set; nothing here checks or formats it.
     */
    private String ospnId;
    /**
     * Every id is a boxed Long that starts as null. Unboxing an unset id into a long throws
     * NullPointerException.
     */
    private Long id;

    private Long userId;

    private String categoryName;

    private Long activityId;

    private Long assistanceId;

    private Long assistanceUserId;

    private String realname;

    private String regionNames;

    private String serviceRecord;

    /**
     * The class gives this flag no meaning and checks no values. It stays null until set, so
     * compare it with equals or check for null before unboxing.
     */
    private Integer isShowRecord;

    private String avatarImageUrl;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Long getAssistanceId() {
        return assistanceId;
    }

    public void setAssistanceId(Long assistanceId) {
        this.assistanceId = assistanceId;
    }

    public Long getAssistanceUserId() {
        return assistanceUserId;
    }

    public void setAssistanceUserId(Long assistanceUserId) {
        this.assistanceUserId = assistanceUserId;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRegionNames() {
        return regionNames;
    }

    public void setRegionNames(String regionNames) {
        this.regionNames = regionNames;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public void setAvatarImageUrl(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    public String getServiceRecord() {
        return serviceRecord;
    }

    public void setServiceRecord(String serviceRecord) {
        this.serviceRecord = serviceRecord;
    }

    public Integer getIsShowRecord() {
        return isShowRecord;
    }

    public void setIsShowRecord(Integer isShowRecord) {
        this.isShowRecord = isShowRecord;
    }

    public String getOspnId() {
        return ospnId;
    }

    public void setOspnId(String ospnId) {
        this.ospnId = ospnId;
    }
}
