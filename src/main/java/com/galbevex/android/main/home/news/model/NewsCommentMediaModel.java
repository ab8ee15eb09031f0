package com.galbevex.android.main.home.news.model;

public class NewsCommentMediaModel {
    private String coverUrl;
    private int width;
    private int height;
    private long size;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
