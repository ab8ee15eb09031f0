/*
 * Declares three POST endpoints: add sends a serialized body, while publish and reject put the id
 * into the URL path, and each returns the untyped BaseResponseBody envelope.
 */
package com.galbevex.android.main.discover.assistance.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceChangeManagementBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AssistanceChangeManagementApi {

    @POST("api/app/assistance/changeManagement/add")
    Call<BaseResponseBody> add(@Body AssistanceChangeManagementBody body);

    @POST("api/app/assistance/changeManagement/publish/{id}")
    Call<BaseResponseBody> publish(@Path("id") Long id);

    @POST("api/app/assistance/changeManagement/reject/{id}")
    Call<BaseResponseBody> reject(@Path("id") Long id);

}
