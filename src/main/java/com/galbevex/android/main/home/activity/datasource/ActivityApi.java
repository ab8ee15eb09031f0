/*
 * Declares the Retrofit endpoints for activities, relative to the base URL of the Retrofit
 * instance that creates the interface. The three paged list queries post an ActivityQueryBody and
 * return a PageInfo of ActivityListModel. add and edit post an ActivityBody, and the remaining
 * calls send only the activity id in the path. Each method returns a Call around BaseResponseBody,
 * which sends nothing until it is enqueued or executed.
 */
package com.galbevex.android.main.home.activity.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.activity.model.ActivityBody;
import com.galbevex.android.main.home.activity.model.ActivityDetailModel;
import com.galbevex.android.main.home.activity.model.ActivityListModel;
import com.galbevex.android.main.home.activity.model.ActivityQueryBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ActivityApi {
    /**
     * The three list variants share the same query body and result type and differ only in the
     * server path.
     */
    @POST("api/app/activity/list")
    Call<BaseResponseBody<PageInfo<ActivityListModel>>> list(@Body ActivityQueryBody body);

    @POST("api/app/activity/list4Management")
    Call<BaseResponseBody<PageInfo<ActivityListModel>>> list4Management(@Body ActivityQueryBody body);

    @POST("api/app/activity/listRegistered4Personal")
    Call<BaseResponseBody<PageInfo<ActivityListModel>>> listRegistered4Personal(@Body ActivityQueryBody body);

    @POST("api/app/activity/add")
    Call<BaseResponseBody> add(@Body ActivityBody body);

    @POST("api/app/activity/edit")
    Call<BaseResponseBody> edit(@Body ActivityBody body);

    /**
     * Unlike the other writes, this posts a free-form map and reads a String from the response
     * data.
     */
    @POST("api/app/activity/createGroup")
    Call<BaseResponseBody<String>> createGroup(@Body Map<String, Object> body);

    @GET("api/app/activity/detail/{id}")
    Call<BaseResponseBody<ActivityDetailModel>> detail(@Path("id") Long id);

    /**
     * This is the only endpoint using DELETE. The other id-path actions are POSTs with no body.
     */
    @DELETE("api/app/activity/logicalDelete/{id}")
    Call<BaseResponseBody> logicalDelete(@Path("id") Long id);

    @POST("api/app/activity/manualOpenTempRegistration/{id}")
    Call<BaseResponseBody> manualOpenTempRegistration(@Path("id") Long id);

    @POST("api/app/activity/manualCloseTempRegistration/{id}")
    Call<BaseResponseBody> manualCloseTempRegistration(@Path("id") Long id);

    @POST("api/app/activity/manualEndRegistration/{id}")
    Call<BaseResponseBody> manualEndRegistration(@Path("id") Long id);

    @POST("api/app/activity/manualEndActivity/{id}")
    Call<BaseResponseBody> manualEndActivity(@Path("id") Long id);

    @POST("api/app/activity/cancelActivity/{id}")
    Call<BaseResponseBody> cancelActivity(@Path("id") Long id);

    @POST("api/app/activity/like/{id}")
    Call<BaseResponseBody> like(@Path("id") Long id);

    @POST("api/app/activity/unlike/{id}")
    Call<BaseResponseBody> unlike(@Path("id") Long id);
}
