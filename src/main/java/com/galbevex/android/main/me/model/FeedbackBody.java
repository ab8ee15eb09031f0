package com.galbevex.android.main.me.model;

public class FeedbackBody {
    private String linkman;
    private String linkphone;
    private String content;

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
