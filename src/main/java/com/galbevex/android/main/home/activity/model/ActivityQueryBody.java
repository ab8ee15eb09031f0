package com.galbevex.android.main.home.activity.model;

import com.galbevex.android.common.base.BaseReqBody;

import java.util.Date;

public class ActivityQueryBody extends BaseReqBody {
    private String userId;
    private Long clubId;
    private int pageNum;
    private Double latitude;
    private Double longitude;
    private String title;
    private Long categoryId;
    private Integer regionId;
    private Integer distance;
    private Date activityBeginTime;
    private Date activityEndTime;
    private Integer activityStatus;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setActivityBeginTime(Date activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public void setActivityEndTime(Date activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityStatus(Integer activityStatus) {
        this.activityStatus = activityStatus;
    }
}
