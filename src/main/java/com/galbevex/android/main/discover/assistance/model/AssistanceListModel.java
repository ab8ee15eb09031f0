package com.galbevex.android.main.discover.assistance.model;

import java.util.Date;

public class AssistanceListModel {
    private long id;
    private String avatarImageUrl;
    private String realname;
    private Date updateTime;
    private String categoryName;
    private String regionNames;

    public long getId() {
        return id;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public String getRealname() {
        return realname;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getRegionNames() {
        return regionNames;
    }
}
