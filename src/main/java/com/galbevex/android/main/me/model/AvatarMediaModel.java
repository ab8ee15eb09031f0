package com.galbevex.android.main.me.model;

public class AvatarMediaModel {
    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }
}
