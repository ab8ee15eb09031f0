package com.galbevex.android.main.home.news.model;

import com.contrarywind.interfaces.IPickerViewData;

public class NewsCategoryListModel implements IPickerViewData {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
