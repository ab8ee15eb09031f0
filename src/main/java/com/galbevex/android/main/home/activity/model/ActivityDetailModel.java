package com.galbevex.android.main.home.activity.model;

import com.galbevex.android.common.base.pagination.PageInfo;

import java.util.Date;
import java.util.List;

public class ActivityDetailModel {
    private Long id;
    private String title;
    private List<ActivityAssistanceModel> assistanceList;
    private String shareUrl;
    private String content;
    private List<ActivityMediaModel> mediaList;
    private PageInfo<ActivityRegistrationListModel> registrationList;
    private PageInfo<ActivityRegistrationListModel> participationList;
    private List<ActivityLocationModel> locationList;
    private double signScope;
    private String volunteerWebsite;
    private String linkphone;
    private Integer assistanceCount;
    private Integer filesCount;
    private List<ActivityFileModel> fileList;
    private int likeCount;
    private String groupId;
    private String createBy;
    private Date registrationBeginTime;
    private Date registrationEndTime;
    private Date activityBeginTime;
    private Date activityEndTime;
    private int isManualEndActivity;
    private String createByUserNickname;
    private String categoryName;
    private String projectNumber;
    private String projectName;
    private String projectTag;
    private String clubName;
    private String groupLimit;
    private Integer registrationLimit;
    private Integer ageLimit;
    private String linkman;
    private int commentCount;
    private int isManualCancel;
    private int isManualEndRegistration;
    private int isManualOpenRegistration;
    private int isSign;
    private long categoryId;
    private Long clubId;
    private Integer isSee;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ActivityAssistanceModel> getAssistanceList() {
        return assistanceList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getContent() {
        return content;
    }

    public List<ActivityMediaModel> getMediaList() {
        return mediaList;
    }

    public PageInfo<ActivityRegistrationListModel> getRegistrationList() {
        return registrationList;
    }

    public PageInfo<ActivityRegistrationListModel> getParticipationList() {
        return participationList;
    }

    public List<ActivityLocationModel> getLocationList() {
        return locationList;
    }

    public double getSignScope() {
        return signScope;
    }

    public String getVolunteerWebsite() {
        return volunteerWebsite;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public Integer getAssistanceCount() {
        return assistanceCount;
    }

    public Integer getFilesCount() {
        return filesCount;
    }

    public List<ActivityFileModel> getFileList() {
        return fileList;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public Date getRegistrationBeginTime() {
        return registrationBeginTime;
    }

    public Date getRegistrationEndTime() {
        return registrationEndTime;
    }

    public Date getActivityBeginTime() {
        return activityBeginTime;
    }

    public Date getActivityEndTime() {
        return activityEndTime;
    }

    public int getIsManualEndActivity() {
        return isManualEndActivity;
    }

    public String getCreateByUserNickname() {
        return createByUserNickname;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectTag() {
        return projectTag;
    }

    public String getClubName() {
        return clubName;
    }

    public String getGroupLimit() {
        return groupLimit;
    }

    public Integer getRegistrationLimit() {
        return registrationLimit;
    }

    public Integer getAgeLimit() {
        return ageLimit;
    }

    public String getLinkman() {
        return linkman;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getIsManualCancel() {
        return isManualCancel;
    }

    public int getIsManualEndRegistration() {
        return isManualEndRegistration;
    }

    public int getIsManualOpenRegistration() {
        return isManualOpenRegistration;
    }

    public int getIsSign() {
        return isSign;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public Long getClubId() {
        return clubId;
    }

    public Integer getIsSee() {
        return isSee;
    }
}
