package com.galbevex.android.main.discover.assistance.model;

public class AssistanceAssociatingUserBody {
    private Long id;
    private String userKey;

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
