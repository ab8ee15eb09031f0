/*
 * Requests one page of IssueListModel for a query body and passes the result to a DataCallback.
 * The Call is kept in the inherited callList and returned for cancellation. Only envelope code 200
 * counts as success.
 */
package com.galbevex.android.main.me.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.me.model.IssueListModel;
import com.galbevex.android.main.me.model.IssueQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssueDataSource extends BaseDataSource {
    public IssueDataSource(Context context) {
        super(context);
    }

    /**
     * Although it is written after the constructor, this initializer runs right after
     * super(context), so issueApi is set before list4Personal can be called.
     */
    IssueApi issueApi = RetrofitConfig.retrofit().create(IssueApi.class);

    public Call list4Personal(IssueQueryBody issueQueryBody, DataCallback<PageInfo<IssueListModel>> callback) {
        Call<BaseResponseBody<PageInfo<IssueListModel>>> call = issueApi.list4Personal(issueQueryBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<IssueListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<IssueListModel>>> call, Response<BaseResponseBody<PageInfo<IssueListModel>>> response) {
                // A non-200 code passes the server's message to onFail. The page list is then left
                // untouched by this class.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<IssueListModel>>> call, Throwable t) {
                // Cancellation also arrives here, so canceling the returned Call still triggers
                // onFail and a crash report.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
            }
        });
        return call;
    }

}
