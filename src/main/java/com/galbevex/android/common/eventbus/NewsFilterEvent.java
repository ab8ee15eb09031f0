package com.galbevex.android.common.eventbus;

/**
 * 描述：筛选条件变化事件，data 为选中的分类、地区、日期或状态
 */
public class NewsFilterEvent<T> {
    private T data;

    public NewsFilterEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
