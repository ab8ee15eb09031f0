/*
 * Pairs a rule code string with a content id. The constants supply rule code values, the
 * constructor requires both values at creation, and the setters let either change later.
 */
package com.galbevex.android.main.me.model;

public class IntegralModel {
    /**
     * Rule code strings. The constructor and setRuleCode accept any string, so nothing ties
     * ruleCode to one of these constants.
     */
    public static final String NEWS_COMMENT_ADD_CODE = "news_comment_add";
    public static final String NEWS_READ_CODE = "news_read";
    public static final String NEWS_CERTIFICATION_ADD_CODE = "news_CERTIFICATION_add";
    public static final String SPONSOR_READ_CODE = "sponsor_read";
    public static final String ACTIVITY_COMMENT_ADD_CODE = "activity_comment_add";
    public static final String ACTIVITY_READ_CODE = "activity_read";
    public static final String ACTIVITY_REGISTRATION_CODE = "activity_registration";
    public static final String ASSISTANCE_READ_CODE = "assistance_read";
    public static final String FINDER_READ_CODE = "finder_read";
    public static final String FINDER_COMPARISON_CODE = "finder_comparison";
    public static final String CLUB_READ_CODE = "club_read";

    public Long contentId;
    public String ruleCode;

    /**
     * Only constructor, so every instance starts with both values assigned, though either may be
     * null.
     */
    public IntegralModel(String ruleCode, Long contentId) {
        this.ruleCode = ruleCode;
        this.contentId = contentId;
    }


    public Long getContentId() {
        return contentId;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }
}
