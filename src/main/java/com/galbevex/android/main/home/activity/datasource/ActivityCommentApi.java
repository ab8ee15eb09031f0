/*
 * Retrofit endpoints for activity comments. list is posted with ActivityCommentQueryBody and
 * returns pages of ActivityCommentListModel. add posts an ActivityCommentBody and declares no
 * typed response data.
 */
package com.galbevex.android.main.home.activity.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.activity.model.ActivityCommentBody;
import com.galbevex.android.main.home.activity.model.ActivityCommentListModel;
import com.galbevex.android.main.home.activity.model.ActivityCommentQueryBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ActivityCommentApi {
    @POST("api/app/activity/comment/list")
    Call<BaseResponseBody<PageInfo<ActivityCommentListModel>>> list(@Body ActivityCommentQueryBody body);

    @POST("api/app/activity/comment/add")
    Call<BaseResponseBody> add(@Body ActivityCommentBody body);
}
