package com.galbevex.android.main.discover.sponsor.model;

import java.io.Serializable;

public class SponsorListModel implements Serializable {
    private String avatarUrl;
    private String name;
    private String introduction;
    private String wishes;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getWishes() {
        return wishes;
    }
}
