/*
 * Declares the assistance endpoints for Retrofit. Each method returns a Call that sends nothing
 * until it is executed or enqueued, and each response is parsed into the shared BaseResponseBody
 * envelope, with paged lists wrapped in PageInfo. Paths are relative and resolve against the
 * Retrofit base URL; @Path values are substituted into the URL and @Body objects are serialized by
 * the configured converter. Besides the assistance itself, the interface covers dynamics and
 * records, which use the same query body and response types.
 */
package com.galbevex.android.main.discover.assistance.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.discover.assistance.model.AddRecordBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceAssociatingUserBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceDetailModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceListModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceQueryBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceRecordsBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceRecordsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AssistanceApi {

    /**
     * list and list4Management take the same query body and return the same page type; only the
     * path differs.
     */
    @POST("api/app/assistance/list")
    Call<BaseResponseBody<PageInfo<AssistanceListModel>>> list(@Body AssistanceQueryBody body);

    @POST("api/app/assistance/list4Management")
    Call<BaseResponseBody<PageInfo<AssistanceListModel>>> list4Management(@Body AssistanceQueryBody body);

    @GET("api/app/assistance/detail/{id}")
    Call<BaseResponseBody<AssistanceDetailModel>> detail(@Path("id") Long assistanceId);

    @POST("api/app/assistance/add")
    Call<BaseResponseBody> add(@Body AssistanceBody body);

    @POST("api/app/assistance/edit")
    Call<BaseResponseBody> edit(@Body AssistanceBody body);

    /**
     * Uses HTTP DELETE, while the dynamic and record deletions below are GET requests.
     */
    @DELETE("api/app/assistance/logicalDelete/{id}")
    Call<BaseResponseBody> logicalDelete(@Path("id") Long id);

    @POST("api/app/assistance/associatingUser")
    Call<BaseResponseBody> associatingUser(@Body AssistanceAssociatingUserBody body);

    /**
     * Both segments come from the caller: state fills the segment after assistance/ and so chooses
     * the endpoint, and id fills the next one; Retrofit URL-encodes each value.
     */
    @GET("api/app/assistance/{state}/{id}")
    Call<BaseResponseBody<String>> isVisible(@Path("state") String state, @Path("id") String id);

    //允助动态
    @POST("api/app/assistance/dynamic/list")
    Call<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>> getDynamics(@Body AssistanceRecordsBody body);

    @GET("api/app/assistance/dynamic/delete/{id}")
    Call<BaseResponseBody<String>> delDynamic(@Path("id") String id);

    @POST("api/app/assistance/dynamic/add")
    Call<BaseResponseBody<String>> addDynamic(@Body AddRecordBody body);

    /**
     * Returns the same type that addDynamic sends.
     */
    @GET("api/app/assistance/dynamic/detail/{id}")
    Call<BaseResponseBody<AddRecordBody>> getDynamicDetail(@Path("id") String id);

    //允助记录
    @POST("api/app/assistance/recard/list")
    Call<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>> getRecords(@Body AssistanceRecordsBody body);

    @GET("api/app/assistance/recard/delete/{id}")
    Call<BaseResponseBody<String>> delRecord(@Path("id") String id);

    @POST("api/app/assistance/recard/add")
    Call<BaseResponseBody<String>> addRecord(@Body AddRecordBody body);

    @GET("api/app/assistance/recard/detail/{id}")
    Call<BaseResponseBody<AddRecordBody>> getRecordDetail(@Path("id") String id);

}
