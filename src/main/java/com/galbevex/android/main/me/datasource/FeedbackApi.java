/*
 * Retrofit interface that POSTs a FeedbackBody as the request body and gets back the shared
 * response envelope.
 */
package com.galbevex.android.main.me.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.main.me.model.FeedbackBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackApi {

    /**
     * 新增反馈意见
     */
    @POST("api/app/feedback/add")
    Call<BaseResponseBody> add(@Body FeedbackBody feedbackBody);

}
