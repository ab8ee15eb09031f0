package com.galbevex.android.main.home.news.model;

import com.galbevex.android.common.base.pagination.PageInfo;

import java.util.List;

public class NewsDetailModel {
    private List<NewsMediaModel> mediaList;
    private PageInfo<NewsCertificationListModel> certificationList;
    private Long id;
    private String shareUrl;
    private String title;
    private double latitude;
    private double longitude;
    private String content;
    private String beneficiary;
    private String assistTimeDesc;
    private String locationDesc;
    private String categoryName;
    private int commentCount;
    private int regionId;
    private long categoryId;
    private String regionNames;

    public List<NewsMediaModel> getMediaList() {
        return mediaList;
    }

    public PageInfo<NewsCertificationListModel> getCertificationList() {
        return certificationList;
    }

    public Long getId() {
        return id;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getContent() {
        return content;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public String getAssistTimeDesc() {
        return assistTimeDesc;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getRegionId() {
        return regionId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getRegionNames() {
        return regionNames;
    }
}
