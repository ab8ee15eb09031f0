/*
 * Retrofit endpoints for submitting a finder comparison, which answers with its detail, and for
 * sending a comparison to management by id.
 */
package com.galbevex.android.main.home.finder.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.main.home.finder.model.FinderComparisonBody;
import com.galbevex.android.main.home.finder.model.FinderComparisonDetailModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FinderComparisonApi {

    @POST("api/app/finder/comparison/add")
    Call<BaseResponseBody<FinderComparisonDetailModel>> add(@Body FinderComparisonBody queryBody);

    /**
     * A POST with no body; the id is substituted into the path.
     */
    @POST("api/app/finder/comparison/send2Management/{id}")
    Call<BaseResponseBody> send2Management(@Path("id") Long id);

}
