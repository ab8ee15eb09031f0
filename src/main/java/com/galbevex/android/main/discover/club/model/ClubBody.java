package com.galbevex.android.main.discover.club.model;

import java.util.List;

public class ClubBody {
    private Long id;
    private Integer regionId;
    private String name;
    private String content;
    private String locationDesc;
    private Double latitude;
    private Double longitude;
    private String officialWebsite;
    private String linkman;
    private String linkphone;
    private String linkemail;
    private List<ClubMediaModel> logoMediaList;
    private List<ClubMediaModel> officialCredentialsMediaList;

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setOfficialWebsite(String officialWebsite) {
        this.officialWebsite = officialWebsite;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public void setLinkemail(String linkemail) {
        this.linkemail = linkemail;
    }

    public void setLogoMediaList(List<ClubMediaModel> logoMediaList) {
        this.logoMediaList = logoMediaList;
    }

    public void setOfficialCredentialsMediaList(List<ClubMediaModel> officialCredentialsMediaList) {
        this.officialCredentialsMediaList = officialCredentialsMediaList;
    }
}
