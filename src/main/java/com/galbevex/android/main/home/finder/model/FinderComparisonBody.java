package com.galbevex.android.main.home.finder.model;

public class FinderComparisonBody {
    private Long finderId;
    private String comparisonPicUrl;

    public void setFinderId(Long finderId) {
        this.finderId = finderId;
    }

    public void setComparisonPicUrl(String comparisonPicUrl) {
        this.comparisonPicUrl = comparisonPicUrl;
    }
}
