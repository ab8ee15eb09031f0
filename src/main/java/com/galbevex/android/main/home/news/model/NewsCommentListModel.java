package com.galbevex.android.main.home.news.model;

import java.util.Date;
import java.util.List;

public class NewsCommentListModel {
    private String createByUserNickname;
    private String content;
    private Long id;
    private Long createBy;
    private String createByUserAvatarUrl;
    private Date createTime;
    private List<NewsCommentMediaModel> mediaList;

    public String getCreateByUserNickname() {
        return createByUserNickname;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public String getCreateByUserAvatarUrl() {
        return createByUserAvatarUrl;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public List<NewsCommentMediaModel> getMediaList() {
        return mediaList;
    }
}
