package com.galbevex.android.main.home.activity.model;

public class ActivityListModel {
    private long id;
    private String coverImageUrl;
    private String title;
    private Integer likeCount;
    private Integer coverImageWidth;
    private Integer coverImageHeight;
    private Integer hasVideo;
    private String regionNames;
    private String createByAvatarUrl;
    private String createByNickname;

    public long getId() {
        return id;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getCoverImageWidth() {
        return coverImageWidth;
    }

    public Integer getCoverImageHeight() {
        return coverImageHeight;
    }

    public Integer getHasVideo() {
        return hasVideo;
    }

    public String getRegionNames() {
        return regionNames;
    }

    public String getCreateByAvatarUrl() {
        return createByAvatarUrl;
    }

    public String getCreateByNickname() {
        return createByNickname;
    }
}
