package com.galbevex.android.main.home.filter.model;

/**
 * 描述：活动状态筛选项
 */
public class ActivityStatusListModel {
    private int id;
    private String name;

    public ActivityStatusListModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
