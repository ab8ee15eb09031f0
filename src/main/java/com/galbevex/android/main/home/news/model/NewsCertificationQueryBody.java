package com.galbevex.android.main.home.news.model;

import com.galbevex.android.common.base.pagination.PageQuery;

public class NewsCertificationQueryBody extends PageQuery {
    private Long newsId;

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }
}
