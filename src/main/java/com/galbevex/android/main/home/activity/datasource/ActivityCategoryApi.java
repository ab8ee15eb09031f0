/*
 * Single Retrofit endpoint that fetches every activity category as a plain list, with no paging or
 * request body.
 */
package com.galbevex.android.main.home.activity.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.main.home.activity.model.ActivityCategoryListModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ActivityCategoryApi {
    @GET("api/app/activity/category/listAll")
    Call<BaseResponseBody<List<ActivityCategoryListModel>>> listAll();
}
