package com.galbevex.android.main.me.model;

public class IdentifyAutheModel {
    private String idCardFrontPicUrl;
    private String idCardBackPicUrl;
    private String idCardNo;
    private String idCardName;

    public String getIdCardFrontPicUrl() {
        return idCardFrontPicUrl;
    }

    public void setIdCardFrontPicUrl(String idCardFrontPicUrl) {
        this.idCardFrontPicUrl = idCardFrontPicUrl;
    }

    public String getIdCardBackPicUrl() {
        return idCardBackPicUrl;
    }

    public void setIdCardBackPicUrl(String idCardBackPicUrl) {
        this.idCardBackPicUrl = idCardBackPicUrl;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardName() {
        return idCardName;
    }
}
