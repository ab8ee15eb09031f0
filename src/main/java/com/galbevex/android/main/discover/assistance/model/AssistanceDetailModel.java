package com.galbevex.android.main.discover.assistance.model;

import java.util.Date;
import java.util.List;

public class AssistanceDetailModel {
    private List<AssistanceMediaModel> imagesMediaList;
    private boolean hide;
    private String realname;
    private List<AssistanceMediaModel> avatarMediaList;
    private double latitude;
    private double longitude;
    private Long id;
    private Long userId;
    private Date birthTime;
    private Integer gender;
    private String categoryName;
    private String regionNames;
    private List<AssistanceCustomModel> customList;
    private String idCardNo;
    private String locationDesc;
    private long categoryId;
    private int regionId;

    public List<AssistanceMediaModel> getImagesMediaList() {
        return imagesMediaList;
    }

    public boolean isHide() {
        return hide;
    }

    public String getRealname() {
        return realname;
    }

    public List<AssistanceMediaModel> getAvatarMediaList() {
        return avatarMediaList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public Date getBirthTime() {
        return birthTime;
    }

    public Integer getGender() {
        return gender;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getRegionNames() {
        return regionNames;
    }

    public List<AssistanceCustomModel> getCustomList() {
        return customList;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getRegionId() {
        return regionId;
    }
}
