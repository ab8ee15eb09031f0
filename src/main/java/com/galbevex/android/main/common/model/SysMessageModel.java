package com.galbevex.android.main.common.model;

public class SysMessageModel {
    private String createTime;
    private String messageContent;

    public String getCreateTime() {
        return createTime;
    }

    public String getMessageContent() {
        return messageContent;
    }
}
