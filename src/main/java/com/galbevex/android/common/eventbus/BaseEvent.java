package com.galbevex.android.common.eventbus;

/**
 * 描述：通用事件，pagePath 为接收页面，messageFlag 为事件类型，content 为携带内容
 */
public class BaseEvent {
    private String pagePath;
    private String messageFlag;
    private Object content;

    public BaseEvent(String pagePath, String messageFlag, Object content) {
        this.pagePath = pagePath;
        this.messageFlag = messageFlag;
        this.content = content;
    }

    public String getPagePath() {
        return pagePath;
    }

    public String getMessageFlag() {
        return messageFlag;
    }

    public Object getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "BaseEvent{pagePath=" + pagePath + ", messageFlag=" + messageFlag + ", content=" + content + "}";
    }
}
