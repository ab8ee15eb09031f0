package com.galbevex.android.main.home.activity.model;

import java.util.Date;
import java.util.List;

public class ActivityBody {
    private int isSee;
    private int isSign;
    private Long id;
    private double signScope;
    private List<ActivityMediaModel> mediaList;
    private List<ActivityFileModel> fileList;
    private List<ActivityAssistanceModel> assistanceList;
    private List<ActivityLocationModel> locationList;
    private Long categoryId;
    private Date registrationEndTime;
    private Date registrationBeginTime;
    private Date activityBeginTime;
    private Date activityEndTime;
    private Long clubId;
    private String title;
    private String content;
    private String projectNumber;
    private String projectName;
    private String projectTag;
    private String volunteerWebsite;
    private String groupLimit;
    private Integer registrationLimit;
    private Integer ageLimit;
    private String linkman;
    private String linkphone;

    public void setIsSee(int isSee) {
        this.isSee = isSee;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSignScope(double signScope) {
        this.signScope = signScope;
    }

    public void setMediaList(List<ActivityMediaModel> mediaList) {
        this.mediaList = mediaList;
    }

    public void setFileList(List<ActivityFileModel> fileList) {
        this.fileList = fileList;
    }

    public void setAssistanceList(List<ActivityAssistanceModel> assistanceList) {
        this.assistanceList = assistanceList;
    }

    public List<ActivityLocationModel> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<ActivityLocationModel> locationList) {
        this.locationList = locationList;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Date getRegistrationEndTime() {
        return registrationEndTime;
    }

    public void setRegistrationEndTime(Date registrationEndTime) {
        this.registrationEndTime = registrationEndTime;
    }

    public Date getRegistrationBeginTime() {
        return registrationBeginTime;
    }

    public void setRegistrationBeginTime(Date registrationBeginTime) {
        this.registrationBeginTime = registrationBeginTime;
    }

    public Date getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(Date activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public Date getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(Date activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectTag(String projectTag) {
        this.projectTag = projectTag;
    }

    public void setVolunteerWebsite(String volunteerWebsite) {
        this.volunteerWebsite = volunteerWebsite;
    }

    public void setGroupLimit(String groupLimit) {
        this.groupLimit = groupLimit;
    }

    public void setRegistrationLimit(Integer registrationLimit) {
        this.registrationLimit = registrationLimit;
    }

    public void setAgeLimit(Integer ageLimit) {
        this.ageLimit = ageLimit;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }
}
