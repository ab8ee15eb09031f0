package com.galbevex.android.main.home.finder.model;

import com.galbevex.android.common.base.BaseReqBody;

public class FinderQueryBody extends BaseReqBody {
    private Double latitude;
    private Double longitude;
    private String title;
    private Integer regionId;
    private Integer distance;
    private int pageNum;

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

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
