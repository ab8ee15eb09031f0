package com.galbevex.android.main.home.finder.model;

public class FinderListModel {
    private long id;
    private Integer coverImageWidth;
    private Integer coverImageHeight;
    private String coverImageUrl;
    private Integer hasVideo;
    private String lostRegionNames;
    private String title;
    private String createByAvatarUrl;
    private String createByNickname;

    public long getId() {
        return id;
    }

    public Integer getCoverImageWidth() {
        return coverImageWidth;
    }

    public Integer getCoverImageHeight() {
        return coverImageHeight;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public Integer getHasVideo() {
        return hasVideo;
    }

    public String getLostRegionNames() {
        return lostRegionNames;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateByAvatarUrl() {
        return createByAvatarUrl;
    }

    public String getCreateByNickname() {
        return createByNickname;
    }
}
