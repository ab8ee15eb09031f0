/*
 * Declares the Retrofit endpoints for news comments: a paged list selected by a query body, and
 * posting a new comment.
 */
package com.galbevex.android.main.home.news.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.news.model.NewsCommentBody;
import com.galbevex.android.main.home.news.model.NewsCommentListModel;
import com.galbevex.android.main.home.news.model.NewsCommentQueryBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NewsCommentApi {

    @POST("api/app/news/comment/list")
    public Call<BaseResponseBody<PageInfo<NewsCommentListModel>>> list(@Body NewsCommentQueryBody newsCommentQueryBody);

    /**
     * The response body is untyped, so callers of add get whatever data the server returns without
     * a declared type.
     */
    @POST("api/app/news/comment/add")
    public Call<BaseResponseBody> add(@Body NewsCommentBody newsCommentBody);
}
