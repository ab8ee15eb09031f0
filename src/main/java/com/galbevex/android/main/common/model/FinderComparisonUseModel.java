/*
 * Holds three nullable Integer counts (free, used and bought) with plain getters and setters;
 * implementing Serializable lets instances be written and read with standard Java serialization.
 */
package com.galbevex.android.main.common.model;

import java.io.Serializable;

public class FinderComparisonUseModel implements Serializable {

    /**
     * A fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4614710196609200434L;

    private Integer freeCount;
    private Integer useCount;
    private Integer buyCount;

    public Integer getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(Integer freeCount) {
        this.freeCount = freeCount;
    }

    public Integer getUseCount() {
        return useCount;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }

    public Integer getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(Integer buyCount) {
        this.buyCount = buyCount;
    }
}
