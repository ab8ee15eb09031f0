/*
 * Request body for the sign-in and sign-out calls: an activity id plus two optional pairs of
 * coordinates, each field with a plain getter and setter.
 */
package com.galbevex.android.main.home.activity.model;

public class ActivityRegistrationBody {
    private Long activityId;

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    /**
     * Coordinates are boxed Doubles that start as null. Nothing here ties a pair to an operation,
     * so the sign-in and sign-out pairs are set independently, and any pair left unset stays null.
     */
    private Double signInLatitude;

    private Double signInLongitude;

    private Double signOutLatitude;

    private Double signOutLongitude;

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
