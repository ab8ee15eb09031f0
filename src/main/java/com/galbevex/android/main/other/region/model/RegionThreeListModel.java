/*
 * Holds a region picker's data as three lists aligned by index: the provinces, the cities of each
 * province, and the districts of each city grouped per province.
 */
package com.galbevex.android.main.other.region.model;

import java.util.List;

public class RegionThreeListModel {
    List<RegionStackModel> provinceList;//所有省的列表
    List<List<RegionStackModel>> cityListList;//所有省对应所有城市的列表
    /**
     * Indexed first by province and then by city, so get(i).get(j) is the district list of city j
     * in province i.
     */
    List<List<List<RegionStackModel>>> districtListListList;//所有市对应所有区的列表

    public List<RegionStackModel> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<RegionStackModel> provinceList) {
        this.provinceList = provinceList;
    }

    public List<List<RegionStackModel>> getCityListList() {
        return cityListList;
    }

    public void setCityListList(List<List<RegionStackModel>> cityListList) {
        this.cityListList = cityListList;
    }

    public List<List<List<RegionStackModel>>> getDistrictListListList() {
        return districtListListList;
    }

    public void setDistrictListListList(List<List<List<RegionStackModel>>> districtListListList) {
        this.districtListListList = districtListListList;
    }
}
