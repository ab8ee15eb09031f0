package com.galbevex.android.main.discover.assistance.model;

import java.util.Date;

public class AssistanceApplyListModel {
    private Long id;
    private int status;
    private String applyUserNickname;
    private String applyUserAvatarUrl;
    private Date applyTime;
    private String applyDesc;

    public Long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApplyUserNickname() {
        return applyUserNickname;
    }

    public String getApplyUserAvatarUrl() {
        return applyUserAvatarUrl;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public String getApplyDesc() {
        return applyDesc;
    }
}
