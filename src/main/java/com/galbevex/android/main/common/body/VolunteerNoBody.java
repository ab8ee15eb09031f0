/*
 * Mutable request body that CommonApi.changeVolunteerNum posts, holding the volunteer number and
 * newVolunteerUrl as strings; any field not set stays null.
 */
package com.galbevex.android.main.common.body;

public class VolunteerNoBody {
    private String volunteerNum;
    private String newVolunteerUrl;

    public String getVolunteerNum() {
        return volunteerNum;
    }

    public void setVolunteerNum(String volunteerNum) {
        this.volunteerNum = volunteerNum;
    }

    public String getNewVolunteerUrl() {
        return newVolunteerUrl;
    }

    public void setNewVolunteerUrl(String newVolunteerUrl) {
        this.newVolunteerUrl = newVolunteerUrl;
    }
}
