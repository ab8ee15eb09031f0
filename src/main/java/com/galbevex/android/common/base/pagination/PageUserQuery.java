package com.galbevex.android.common.base.pagination;

/**
 * 描述：按用户的分页查询条件
 */
public class PageUserQuery extends PageQuery {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
