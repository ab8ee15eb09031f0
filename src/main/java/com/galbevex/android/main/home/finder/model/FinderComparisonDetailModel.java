/*
 * Holds one comparison record as plain mutable fields, each with a getter and setter. No method
 * checks or converts values, so every field is whatever the last setter call stored.
 */
package com.galbevex.android.main.home.finder.model;

import java.util.Date;

public class FinderComparisonDetailModel {
    /**
     * All fields use wrapper types, so each reads as null until set; callers that unbox them, such
     * as getComparisonSimilarity into a double, must handle that case.
     */
    private Long id;
    private Long finderId;
    private Long comparisonUserId;
    private Date comparisonTime;
    private String comparisonPicUrl;
    private Double comparisonSimilarity;
    private Integer isSendCreator;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFinderId() {
        return finderId;
    }

    public void setFinderId(Long finderId) {
        this.finderId = finderId;
    }

    public Long getComparisonUserId() {
        return comparisonUserId;
    }

    public void setComparisonUserId(Long comparisonUserId) {
        this.comparisonUserId = comparisonUserId;
    }

    /**
     * Returns the stored Date itself, and setComparisonTime keeps the caller's instance, so
     * mutating that Date later changes this record's time too.
     */
    public Date getComparisonTime() {
        return comparisonTime;
    }

    public void setComparisonTime(Date comparisonTime) {
        this.comparisonTime = comparisonTime;
    }

    public String getComparisonPicUrl() {
        return comparisonPicUrl;
    }

    public void setComparisonPicUrl(String comparisonPicUrl) {
        this.comparisonPicUrl = comparisonPicUrl;
    }

    public Double getComparisonSimilarity() {
        return comparisonSimilarity;
    }

    public void setComparisonSimilarity(Double comparisonSimilarity) {
        this.comparisonSimilarity = comparisonSimilarity;
    }

    public Integer getIsSendCreator() {
        return isSendCreator;
    }

    public void setIsSendCreator(Integer isSendCreator) {
        this.isSendCreator = isSendCreator;
    }
}
