package com.galbevex.android.main.home.finder.model;

public class FinderComparisonMediaModel {
    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }
}
