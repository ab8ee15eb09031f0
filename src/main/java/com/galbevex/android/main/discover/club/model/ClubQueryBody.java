package com.galbevex.android.main.discover.club.model;

import com.galbevex.android.common.base.pagination.PageQuery;

public class ClubQueryBody extends PageQuery {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
