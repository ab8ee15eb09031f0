package com.galbevex.android.common.base.pagination;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分页数据，list 不为 null
 */
public class PageInfo<T> {
    private List<T> list = new ArrayList<>();
    private int total;
    private int pageNum;
    private int pageSize;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
