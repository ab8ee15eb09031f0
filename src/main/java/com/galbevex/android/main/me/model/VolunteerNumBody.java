/*
 * Mutable holder for a single volunteerNum string, reachable directly or through its getter and
 * setter.
 */
package com.galbevex.android.main.me.model;

public class VolunteerNumBody {
    public String volunteerNum;

    public String getVolunteerNum() {
        return volunteerNum;
    }

    public void setVolunteerNum(String volunteerNum) {
        this.volunteerNum = volunteerNum;
    }
}
