package com.galbevex.android.common.eventbus;

import com.galbevex.android.main.home.activity.model.ActivityAssistanceModel;

/**
 * 描述：活动帮扶服务记录已修改事件
 */
public class ActivityAssistanceServiceRecordEditEvent {
    private ActivityAssistanceModel data;

    public ActivityAssistanceServiceRecordEditEvent(ActivityAssistanceModel data) {
        this.data = data;
    }

    public ActivityAssistanceModel getData() {
        return data;
    }
}
