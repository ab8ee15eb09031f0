package com.galbevex.android.main.home.news.model;

import java.util.List;

public class NewsCommentBody {
    private List<NewsCommentMediaModel> mediaList;
    private Long parentId;
    private String content;
    private Long newsId;

    public void setMediaList(List<NewsCommentMediaModel> mediaList) {
        this.mediaList = mediaList;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }
}
