/*
 * Declares the apply endpoints for Retrofit, all as POST requests. This includes detail lookup,
 * publish, reject and logical delete, which carry only an id in the path. Results come in the
 * BaseResponseBody envelope, and the untyped ones leave the payload type open.
 */
package com.galbevex.android.main.discover.assistance.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyDetailModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyListModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyQueryBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AssistanceApplyApi {

    @POST("api/app/assistance/apply/list4Management")
    Call<BaseResponseBody<PageInfo<AssistanceApplyListModel>>> list4Management(@Body AssistanceApplyQueryBody body);

    @POST("api/app/assistance/apply/add")
    Call<BaseResponseBody> add(@Body AssistanceApplyBody body);

    @POST("api/app/assistance/apply/edit")
    Call<BaseResponseBody> edit(@Body AssistanceApplyBody body);

    /**
     * Keyed by the assistance id, not by an apply id, and the path keeps its trailing slash as
     * written.
     */
    @POST("api/app/assistance/apply/detail4Personal/{assistanceId}/")
    Call<BaseResponseBody<AssistanceApplyDetailModel>> applyDetail4Personal(@Path("assistanceId") Long assistanceId);

    @POST("api/app/assistance/apply/publish/{id}")
    Call<BaseResponseBody> publish(@Path("id") Long id);

    @POST("api/app/assistance/apply/reject/{id}")
    Call<BaseResponseBody> reject(@Path("id") Long id);

    @POST("api/app/assistance/apply/logicalDelete/{id}")
    Call<BaseResponseBody> logicalDelete(@Path("id") Long id);

}
