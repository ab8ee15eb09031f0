package com.galbevex.android.main.me.model;

public class IdcardMediaModel {
    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }
}
