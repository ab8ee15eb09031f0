package com.galbevex.android.main.common.body;

import com.galbevex.android.main.common.model.CommonMediaModel;

import java.util.List;

/**
 * 描述：举报/投诉内容；type 0 用户 1 活动 2 身边好事，targetId 为被举报的活动或好事
 */
public class ComplaintBody {
    private Long targetId;
    private Integer type;
    private String content;
    private List<CommonMediaModel> mediaList;

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMediaList(List<CommonMediaModel> mediaList) {
        this.mediaList = mediaList;
    }
}
