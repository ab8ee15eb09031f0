package com.galbevex.android.main.common.model;

public class CommonMediaModel {
    private Long id;
    private String localPath;
    private String coverUrl;
    private String localCompressPath;
    private int width;
    private int height;
    private long size;
    private int mediaType;

    public Long getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setLocalCompressPath(String localCompressPath) {
        this.localCompressPath = localCompressPath;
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

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
