package com.galbevex.android.main.home.activity.model;

/**
 * 描述：活动图片/视频，mediaType 0 图片 1 视频；id 为 null 表示本地新选的。
 * 字段公开：Kotlin 直接读写字段（getId 等实现 IMediaGrid，Kotlin 不把它们当属性）
 */
public class ActivityMediaModel implements IMediaGrid {
    public Long id;
    public Integer mediaType;
    public String mediaUrl;
    public String coverUrl;
    public int width;
    public int height;
    public long size;
    public String localPath;
    public String localCompressPath;
    public String localCoverPath;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalCompressPath() {
        return localCompressPath;
    }

    public void setLocalCompressPath(String localCompressPath) {
        this.localCompressPath = localCompressPath;
    }

    public String getLocalCoverPath() {
        return localCoverPath;
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = localCoverPath;
    }
}
