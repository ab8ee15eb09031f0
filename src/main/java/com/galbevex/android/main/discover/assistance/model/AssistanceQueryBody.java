package com.galbevex.android.main.discover.assistance.model;

import com.galbevex.android.common.base.pagination.PageQuery;

public class AssistanceQueryBody extends PageQuery {
    private String realname;
    private Long categoryId;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
}
