package com.galbevex.android.main.discover.assistance.model;

import java.util.Date;
import java.util.List;

public class AssistanceBody {
    private Long id;
    private int gender;
    private Date birthTime;
    private Long categoryId;
    private Integer regionId;
    private String realname;
    private String idCardNo;
    private Double latitude;
    private Double longitude;
    private String locationDesc;
    private List<AssistanceMediaModel> avatarMediaList;
    private List<AssistanceMediaModel> imagesMediaList;
    private List<AssistanceCustomModel> customList;

    public void setId(Long id) {
        this.id = id;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthTime(Date birthTime) {
        this.birthTime = birthTime;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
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

    public String getLocationDesc() {
        return locationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }

    public void setAvatarMediaList(List<AssistanceMediaModel> avatarMediaList) {
        this.avatarMediaList = avatarMediaList;
    }

    public void setImagesMediaList(List<AssistanceMediaModel> imagesMediaList) {
        this.imagesMediaList = imagesMediaList;
    }

    public void setCustomList(List<AssistanceCustomModel> customList) {
        this.customList = customList;
    }
}
