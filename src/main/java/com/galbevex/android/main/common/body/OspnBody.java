/*
 * Mutable request body that CommonApi's getUserId and getOspn post, holding the phone, pwid and
 * ospnId strings, each null until set.
 */
package com.galbevex.android.main.common.body;

public class OspnBody {
    private String phone;
    private String pwid;
    private String ospnId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwid() {
        return pwid;
    }

    public void setPwid(String pwid) {
        this.pwid = pwid;
    }

    public String getOspnId() {
        return ospnId;
    }

    public void setOspnId(String ospnId) {
        this.ospnId = ospnId;
    }
}
