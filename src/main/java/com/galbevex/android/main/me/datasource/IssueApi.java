/*
 * Retrofit interface that POSTs an IssueQueryBody and expects a PageInfo page of IssueListModel in
 * the shared response envelope.
 */
package com.galbevex.android.main.me.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.me.model.IssueListModel;
import com.galbevex.android.main.me.model.IssueQueryBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IssueApi {

    @POST("api/app/issue/list4Personal")
    Call<BaseResponseBody<PageInfo<IssueListModel>>> list4Personal(@Body IssueQueryBody issueQueryBody);

}
