package com.galbevex.android.main.home.activity.datasource;

/**
 * 活动文件api
 */
public interface ActivityFileApi {}
