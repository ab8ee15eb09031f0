package com.galbevex.android.main.me.model;

public class IssueListModel {
    private Long id;
    private String issueType;
    private String params;
    private Long issueSendUserId;
    private Long issueRelativeId;
    private int isHandled;
    private String title;
    private String content;

    public Long getId() {
        return id;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getParams() {
        return params;
    }

    public Long getIssueSendUserId() {
        return issueSendUserId;
    }

    public Long getIssueRelativeId() {
        return issueRelativeId;
    }

    public int getIsHandled() {
        return isHandled;
    }

    public void setIsHandled(int isHandled) {
        this.isHandled = isHandled;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
