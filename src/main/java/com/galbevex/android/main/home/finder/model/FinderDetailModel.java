package com.galbevex.android.main.home.finder.model;

import java.util.Date;
import java.util.List;

public class FinderDetailModel {
    private List<FinderMediaModel> mainMediaList;
    private Long id;
    private int status;
    private String shareUrl;
    private String title;
    private double lostLatitude;
    private double lostLongitude;
    private List<FinderMediaModel> assistMediaList;
    private List<FinderMediaModel> certificationMediaList;
    private String content;
    private String name;
    private Integer gender;
    private Integer age;
    private String birthPlaceCountry;
    private String birthPlaceRegionNames;
    private String lostRegionNames;
    private String lostLocationDesc;
    private Date expirationTime;
    private Integer birthPlaceRegionId;
    private int lostRegionId;

    public List<FinderMediaModel> getMainMediaList() {
        return mainMediaList;
    }

    public Long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public double getLostLatitude() {
        return lostLatitude;
    }

    public double getLostLongitude() {
        return lostLongitude;
    }

    public List<FinderMediaModel> getAssistMediaList() {
        return assistMediaList;
    }

    public List<FinderMediaModel> getCertificationMediaList() {
        return certificationMediaList;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getAge() {
        return age;
    }

    public String getBirthPlaceCountry() {
        return birthPlaceCountry;
    }

    public String getBirthPlaceRegionNames() {
        return birthPlaceRegionNames;
    }

    public String getLostRegionNames() {
        return lostRegionNames;
    }

    public String getLostLocationDesc() {
        return lostLocationDesc;
    }

    public Date getExpirationTime() {
        return expirationTime;
    }

    public Integer getBirthPlaceRegionId() {
        return birthPlaceRegionId;
    }

    public int getLostRegionId() {
        return lostRegionId;
    }
}
