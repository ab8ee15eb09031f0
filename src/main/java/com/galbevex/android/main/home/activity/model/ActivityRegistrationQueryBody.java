package com.galbevex.android.main.home.activity.model;

import com.galbevex.android.common.base.pagination.PageQuery;

public class ActivityRegistrationQueryBody extends PageQuery {
    private Long activityId;

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }
}
