package com.galbevex.android.main.home.finder.model;

import java.util.Date;
import java.util.List;

public class FinderBody {
    private Long id;
    private Integer gender;
    private Integer birthPlaceRegionId;
    private Integer lostRegionId;
    private Date expirationTime;
    private String title;
    private String content;
    private String name;
    private Integer age;
    private Double lostLatitude;
    private Double lostLongitude;
    private String lostLocationDesc;
    private String birthPlaceCountry;
    private List<FinderMediaModel> mainMediaList;
    private List<FinderMediaModel> assistMediaList;
    private List<FinderMediaModel> certificationMediaList;

    public void setId(Long id) {
        this.id = id;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setBirthPlaceRegionId(Integer birthPlaceRegionId) {
        this.birthPlaceRegionId = birthPlaceRegionId;
    }

    public Integer getLostRegionId() {
        return lostRegionId;
    }

    public void setLostRegionId(Integer lostRegionId) {
        this.lostRegionId = lostRegionId;
    }

    public void setExpirationTime(Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Double getLostLatitude() {
        return lostLatitude;
    }

    public void setLostLatitude(Double lostLatitude) {
        this.lostLatitude = lostLatitude;
    }

    public Double getLostLongitude() {
        return lostLongitude;
    }

    public void setLostLongitude(Double lostLongitude) {
        this.lostLongitude = lostLongitude;
    }

    public String getLostLocationDesc() {
        return lostLocationDesc;
    }

    public void setLostLocationDesc(String lostLocationDesc) {
        this.lostLocationDesc = lostLocationDesc;
    }

    public void setBirthPlaceCountry(String birthPlaceCountry) {
        this.birthPlaceCountry = birthPlaceCountry;
    }

    public void setMainMediaList(List<FinderMediaModel> mainMediaList) {
        this.mainMediaList = mainMediaList;
    }

    public void setAssistMediaList(List<FinderMediaModel> assistMediaList) {
        this.assistMediaList = assistMediaList;
    }

    public void setCertificationMediaList(List<FinderMediaModel> certificationMediaList) {
        this.certificationMediaList = certificationMediaList;
    }
}
