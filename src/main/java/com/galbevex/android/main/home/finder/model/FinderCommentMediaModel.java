package com.galbevex.android.main.home.finder.model;

public class FinderCommentMediaModel {
    private int width;
    private int height;
    private long size;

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
