/*
 * Declares the Retrofit endpoints for certifications on news: a paged list filtered by a query
 * body, and submission of a new certification.
 */
package com.galbevex.android.main.home.news.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.news.model.NewsCertificationBody;
import com.galbevex.android.main.home.news.model.NewsCertificationListModel;
import com.galbevex.android.main.home.news.model.NewsCertificationQueryBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NewsCertificationApi {

    @POST("api/app/news/certification/list")
    public Call<BaseResponseBody<PageInfo<NewsCertificationListModel>>> list(@Body NewsCertificationQueryBody newsCertificationQueryBody);

    /**
     * Returns the raw BaseResponseBody, so the payload type of a successful add is not fixed here.
     */
    @POST("api/app/news/certification/add")
    public Call<BaseResponseBody> add(@Body NewsCertificationBody newsCertificationBody);

}
