package com.galbevex.android.main.discover.club.model;

import com.galbevex.android.common.base.pagination.PageInfo;

import java.util.List;

public class ClubDetailModel {
    private PageInfo<ClubMemberListModel> memberList;
    private Long id;
    private String groupId;
    private List<ClubMediaModel> logoMediaList;
    private double latitude;
    private double longitude;
    private String officialWebsite;
    private String linkphone;
    private String name;
    private String regionNames;
    private String content;
    private String locationDesc;
    private String linkman;
    private String linkemail;
    private int regionId;
    private List<ClubMediaModel> officialCredentialsMediaList;

    public PageInfo<ClubMemberListModel> getMemberList() {
        return memberList;
    }

    public Long getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<ClubMediaModel> getLogoMediaList() {
        return logoMediaList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public String getName() {
        return name;
    }

    public String getRegionNames() {
        return regionNames;
    }

    public String getContent() {
        return content;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkemail() {
        return linkemail;
    }

    public int getRegionId() {
        return regionId;
    }

    public List<ClubMediaModel> getOfficialCredentialsMediaList() {
        return officialCredentialsMediaList;
    }
}
