/*
 * Declares the Retrofit GET request that fetches the whole region tree as one root
 * RegionStackModel wrapped in BaseResponseBody.
 */
package com.galbevex.android.main.other.region.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.main.other.region.model.RegionStackModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RegionApi {
    @GET("api/region/listAll")
    Call<BaseResponseBody<RegionStackModel>> listAll();
}
