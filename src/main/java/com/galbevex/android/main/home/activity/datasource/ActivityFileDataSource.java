/*
 * Extends BaseDataSource with a Context and builds a Retrofit proxy of ActivityFileApi from the
 * shared instance; that interface declares no methods, so no requests are sent.
 */
package com.galbevex.android.main.home.activity.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.RetrofitConfig;

/**
 * 活动文件数据源
 */
public class ActivityFileDataSource extends BaseDataSource {

    private ActivityFileApi activityFileApi = RetrofitConfig.retrofit().create(ActivityFileApi.class);

    public ActivityFileDataSource(Context context) {
        super(context);
    }
}
