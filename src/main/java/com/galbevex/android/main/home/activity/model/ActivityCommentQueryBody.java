package com.galbevex.android.main.home.activity.model;

import com.galbevex.android.common.base.pagination.PageQuery;

public class ActivityCommentQueryBody extends PageQuery {
    private Long activityId;
    private Long parentId;

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
