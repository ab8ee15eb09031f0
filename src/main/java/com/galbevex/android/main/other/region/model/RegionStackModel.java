package com.galbevex.android.main.other.region.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 描述：地区树（省 - 市 - 区），fastjson 按 getter/setter 读写
 */
public class RegionStackModel implements IPickerViewData {
    private int id;
    private String name;
    private List<RegionStackModel> children;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RegionStackModel> getChildren() {
        return children;
    }

    public void setChildren(List<RegionStackModel> children) {
        this.children = children;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
