package com.galbevex.android.main.discover.club.model;

import com.contrarywind.interfaces.IPickerViewData;

public class ClubListModel implements IPickerViewData {
    private long id;
    private String logoImageUrl;
    private String name;
    private Integer memberCount;
    private String regionNames;

    public long getId() {
        return id;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public String getRegionNames() {
        return regionNames;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
