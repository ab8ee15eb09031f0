package com.galbevex.android.main.common.model;

import java.util.Date;

/**
 * One entry of an integral list; every field is a boxed or reference type, so any of them may be
 * null.
 */
public class IntegralListModel {

    public Date createTime;
    public Long id;
    /**
     * Unboxing a null integralMeasure into an int throws NullPointerException.
     */
    public Integer integralMeasure;
    public String ruleName;

    public Date getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public Integer getIntegralMeasure() {
        return integralMeasure;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntegralMeasure(Integer integralMeasure) {
        this.integralMeasure = integralMeasure;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
}
