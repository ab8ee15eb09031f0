/*
 * Retrofit endpoints for activity assistance records. list is a paged query posted with
 * ActivityAssistanceQueryBody, and setServiceRecord posts an ActivityAssistanceModel and declares
 * no typed response data.
 */
package com.galbevex.android.main.home.activity.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.activity.model.ActivityAssistanceModel;
import com.galbevex.android.main.home.activity.model.ActivityAssistanceQueryBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ActivityAssistanceApi {
    @POST("api/app/activity/assistance/list")
    Call<BaseResponseBody<PageInfo<ActivityAssistanceModel>>> list(@Body ActivityAssistanceQueryBody body);

    /**
     * Posts the same model type that the list returns.
     */
    @POST("api/app/activity/assistance/setServiceRecord")
    Call<BaseResponseBody> setServiceRecord(@Body ActivityAssistanceModel body);
}
