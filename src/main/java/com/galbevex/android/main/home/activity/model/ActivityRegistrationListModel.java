/*
 * One row of the paged registration lists and the element type of the set sent to confirm
 * participation. It holds ids, a time, a user nickname and avatar URL, and two Integer flags.
 * Because it overrides neither equals nor hashCode, collections compare instances by identity, so
 * two objects with the same id count as different elements.
 */
package com.galbevex.android.main.home.activity.model;

import java.util.Date;

public class ActivityRegistrationListModel {
    private Long id;

    private Long activityId;

    /**
     * The getter returns the stored mutable Date reference, so changes made to it show up in this
     * row.
     */
    private Date registrationTime;

    private Long registrationUserId;

    private String registrationUserNickname;

    private String registrationUserAvatarUrl;

    /**
     * Boxed flags that may be null and whose values are not checked here.
     */
    private Integer isTemporaryRegistration;

    private Integer isParticipant;

    public Long getId() {
        return id;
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

    public Date getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(Date registrationTime) {
        this.registrationTime = registrationTime;
    }

    public Long getRegistrationUserId() {
        return registrationUserId;
    }

    public void setRegistrationUserId(Long registrationUserId) {
        this.registrationUserId = registrationUserId;
    }

    public String getRegistrationUserNickname() {
        return registrationUserNickname;
    }

    public void setRegistrationUserNickname(String registrationUserNickname) {
        this.registrationUserNickname = registrationUserNickname;
    }

    public String getRegistrationUserAvatarUrl() {
        return registrationUserAvatarUrl;
    }

    public void setRegistrationUserAvatarUrl(String registrationUserAvatarUrl) {
        this.registrationUserAvatarUrl = registrationUserAvatarUrl;
    }

    public Integer getIsTemporaryRegistration() {
        return isTemporaryRegistration;
    }

    public void setIsTemporaryRegistration(Integer isTemporaryRegistration) {
        this.isTemporaryRegistration = isTemporaryRegistration;
    }

    public Integer getIsParticipant() {
        return isParticipant;
    }

    public void setIsParticipant(Integer isParticipant) {
        this.isParticipant = isParticipant;
    }
}
