package com.galbevex.android.main.home.news.model;

import com.galbevex.android.common.base.pagination.PageQuery;

public class NewsCommentQueryBody extends PageQuery {
    private Long newsId;
    private Long parentId;

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
