package com.galbevex.android.main.home.activity.model;

import com.contrarywind.interfaces.IPickerViewData;

public class ActivityCategoryListModel implements IPickerViewData {
    private String name;
    private long id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
