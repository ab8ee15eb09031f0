/*
 * Declares the Retrofit endpoints for news items: a paged list for readers and one for management,
 * fetching one item's detail, creating, editing and deleting. Each method only builds a Call, and
 * the data sources enqueue it. Every response arrives wrapped in BaseResponseBody.
 */
package com.galbevex.android.main.home.news.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.news.model.NewsBody;
import com.galbevex.android.main.home.news.model.NewsDetailModel;
import com.galbevex.android.main.home.news.model.NewsListModel;
import com.galbevex.android.main.home.news.model.NewsQueryBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NewsApi {

    @POST("api/app/news/list")
    public Call<BaseResponseBody<PageInfo<NewsListModel>>> list(@Body NewsQueryBody pageParamBody);

    /**
     * Takes the same query body type and returns the same paged shape as list, but at a separate
     * path.
     */
    @POST("api/app/news/list4Management")
    public Call<BaseResponseBody<PageInfo<NewsListModel>>> list4Management(@Body NewsQueryBody newsQueryBody);

    @GET("api/app/news/detail/{id}")
    public Call<BaseResponseBody<NewsDetailModel>> detail(@Path("id") Long id);

    @POST("api/app/news/add")
    public Call<BaseResponseBody> add(@Body NewsBody newsBody);

    @POST("api/app/news/edit")
    public Call<BaseResponseBody> edit(@Body NewsBody newsBody);

    /**
     * The id is substituted into the path, and this DELETE request carries no body.
     */
    @DELETE("api/app/news/logicalDelete/{id}")
    public Call<BaseResponseBody> logicalDelete(@Path("id") Long id);
}
