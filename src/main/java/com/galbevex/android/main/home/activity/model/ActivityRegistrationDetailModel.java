/*
 * Result of the personal registration detail request. It holds one registration's ids, time,
 * description, two Integer flags, and sign-in and sign-out times with coordinates. Every field is
 * private with a plain getter and setter and no checks, so each value is exactly what was set or
 * deserialized, and any field never filled is null.
 */
package com.galbevex.android.main.home.activity.model;

import java.util.Date;

public class ActivityRegistrationDetailModel {
    private Long id;

    private Long activityId;

    private Long registrationUserId;

    /**
     * java.util.Date is mutable, and the getter returns the stored reference itself. Changing the
     * returned Date therefore changes this model.
     */
    private Date registrationTime;

    private String registrationDesc;

    /**
     * Integer flags whose values the class neither defines nor checks. Check for null before
     * unboxing them into int.
     */
    private Integer isTemporaryRegistration;

    private Integer isParticipant;

    private Date signInTime;

    /**
     * Nullable boxed coordinates. The class never links them to their times, so a time can be
     * present without coordinates, or coordinates without a time.
     */
    private Double signInLatitude;

    private Double signInLongitude;

    private Date signOutTime;

    private Double signOutLatitude;

    private Double signOutLongitude;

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

    public Long getRegistrationUserId() {
        return registrationUserId;
    }

    public void setRegistrationUserId(Long registrationUserId) {
        this.registrationUserId = registrationUserId;
    }

    public Date getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(Date registrationTime) {
        this.registrationTime = registrationTime;
    }

    public String getRegistrationDesc() {
        return registrationDesc;
    }

    public void setRegistrationDesc(String registrationDesc) {
        this.registrationDesc = registrationDesc;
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

    public Date getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(Date signInTime) {
        this.signInTime = signInTime;
    }

    public Double getSignInLatitude() {
        return signInLatitude;
    }

    public void setSignInLatitude(Double signInLatitude) {
        this.signInLatitude = signInLatitude;
    }

    public Double getSignInLongitude() {
        return signInLongitude;
    }

    public void setSignInLongitude(Double signInLongitude) {
        this.signInLongitude = signInLongitude;
    }

    public Date getSignOutTime() {
        return signOutTime;
    }

    public void setSignOutTime(Date signOutTime) {
        this.signOutTime = signOutTime;
    }

    public Double getSignOutLatitude() {
        return signOutLatitude;
    }

    public void setSignOutLatitude(Double signOutLatitude) {
        this.signOutLatitude = signOutLatitude;
    }

    public Double getSignOutLongitude() {
        return signOutLongitude;
    }

    public void setSignOutLongitude(Double signOutLongitude) {
        this.signOutLongitude = signOutLongitude;
    }
}
