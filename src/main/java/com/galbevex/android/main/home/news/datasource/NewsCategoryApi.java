/*
 * Declares the single Retrofit endpoint that fetches all news categories as one unpaged list
 * inside BaseResponseBody.
 */
package com.galbevex.android.main.home.news.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.main.home.news.model.NewsCategoryListModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NewsCategoryApi {

    @GET("api/app/news/category/listAll")
    public Call<BaseResponseBody<List<NewsCategoryListModel>>> listAll();

}
