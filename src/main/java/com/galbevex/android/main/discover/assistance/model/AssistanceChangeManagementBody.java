/*
 * Mutable data holder pairing a record id and an assistance id with a user key and a free-text
 * change description; each field starts null and is read or replaced only through its own getter
 * and setter.
 */
package com.galbevex.android.main.discover.assistance.model;

public class AssistanceChangeManagementBody {
    private Long id;
    private Long assistanceId;
    private String userKey;
    private String changeDesc;
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getAssistanceId() {
        return assistanceId;
    }
    public void setAssistanceId(Long assistanceId) {
        this.assistanceId = assistanceId;
    }
    public String getUserKey() {
        return userKey;
    }
    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
    public String getChangeDesc() {
        return changeDesc;
    }
    public void setChangeDesc(String changeDesc) {
        this.changeDesc = changeDesc;
    }
}
