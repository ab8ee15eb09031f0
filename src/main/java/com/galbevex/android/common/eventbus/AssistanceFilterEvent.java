package com.galbevex.android.common.eventbus;

/**
 * 描述：帮扶筛选条件变化事件，data 为选中的分类
 */
public class AssistanceFilterEvent {
    private Object data;

    public AssistanceFilterEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
