package com.galbevex.android.main.home.news.model;

import java.util.List;

public class NewsBody {
    private Long id;
    private List<NewsMediaModel> mediaList;
    private Integer regionId;
    private Long categoryId;
    private String title;
    private String content;
    private String beneficiary;
    private String assistTimeDesc;
    private String locationDesc;
    private Double latitude;
    private Double longitude;

    public void setId(Long id) {
        this.id = id;
    }

    public void setMediaList(List<NewsMediaModel> mediaList) {
        this.mediaList = mediaList;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setAssistTimeDesc(String assistTimeDesc) {
        this.assistTimeDesc = assistTimeDesc;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
