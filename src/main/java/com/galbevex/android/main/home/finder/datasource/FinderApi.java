/*
 * Declares the Retrofit endpoints for finder records: paged listing for the feed and for
 * management, detail by id, and add, edit, revoke and logical delete. Every method returns a call
 * on the server's wrapped response body, whose code the data sources check.
 */
package com.galbevex.android.main.home.finder.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.finder.model.FinderBody;
import com.galbevex.android.main.home.finder.model.FinderDetailModel;
import com.galbevex.android.main.home.finder.model.FinderListModel;
import com.galbevex.android.main.home.finder.model.FinderQueryBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FinderApi {

    @POST("api/app/finder/list")
    Call<BaseResponseBody<PageInfo<FinderListModel>>> list(@Body FinderQueryBody queryBody);

    /**
     * Takes the same query body as list but posts to a separate management path.
     */
    @POST("api/app/finder/list4Management")
    Call<BaseResponseBody<PageInfo<FinderListModel>>> list4Management(@Body FinderQueryBody queryBody);

    @GET("api/app/finder/detail/{id}")
    Call<BaseResponseBody<FinderDetailModel>> detail(@Path("id") Long id);

    @POST("api/app/finder/add")
    Call<BaseResponseBody> add(@Body FinderBody body);

    @POST("api/app/finder/edit")
    Call<BaseResponseBody> edit(@Body FinderBody body);

    @POST("api/app/finder/revoke/{id}")
    Call<BaseResponseBody> revoke(@Path("id") Long id);

    /**
     * The only endpoint sent as HTTP DELETE; the id goes into the path.
     */
    @DELETE("api/app/finder/logicalDelete/{id}")
    Call<BaseResponseBody> logicalDelete(@Path("id") Long id);

}
