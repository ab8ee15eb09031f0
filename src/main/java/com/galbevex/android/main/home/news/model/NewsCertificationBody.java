package com.galbevex.android.main.home.news.model;

public class NewsCertificationBody {
    private long newsId;
    private String certificationDesc;

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public String getCertificationDesc() {
        return certificationDesc;
    }

    public void setCertificationDesc(String certificationDesc) {
        this.certificationDesc = certificationDesc;
    }
}
