package com.galbevex.android.main.home.activity.model;

import java.util.List;

public class ActivityCommentBody {
    private List<ActivityCommentMediaModel> mediaList;
    private Long parentId;
    private String content;
    private Long activityId;

    public void setMediaList(List<ActivityCommentMediaModel> mediaList) {
        this.mediaList = mediaList;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }
}
