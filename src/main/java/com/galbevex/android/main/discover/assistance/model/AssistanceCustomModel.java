package com.galbevex.android.main.discover.assistance.model;

public class AssistanceCustomModel {
    private String title;
    private String content;
    private Integer isSecret;
    private Long id;
    private Integer status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getIsSecret() {
        return isSecret;
    }

    public void setIsSecret(Integer isSecret) {
        this.isSecret = isSecret;
    }

    public Long getId() {
        return id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
