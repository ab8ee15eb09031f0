/*
 * Fetches every assistance category in one unpaged GET, returned as a list inside the
 * BaseResponseBody envelope.
 */
package com.galbevex.android.main.discover.assistance.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceCategoryListModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AssistanceCategoryApi {

    @GET("api/app/assistance/category/listAll")
    Call<BaseResponseBody<List<AssistanceCategoryListModel>>> listAll();

}
