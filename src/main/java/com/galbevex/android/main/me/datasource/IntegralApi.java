/*
 * Retrofit interface that POSTs an IntegralQueryBody and expects one PageInfo page of
 * IntegralListModel inside the shared response envelope.
 */
package com.galbevex.android.main.me.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.common.model.IntegralListModel;
import com.galbevex.android.main.me.model.IntegralQueryBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IntegralApi {

    /**
     * 我的积分列表
     */
    @POST("api/app/integral/list4Personal")
    Call<BaseResponseBody<PageInfo<IntegralListModel>>> list4Personal(@Body IntegralQueryBody integralQueryBody);

}
