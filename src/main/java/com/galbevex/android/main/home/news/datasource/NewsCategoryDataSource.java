/*
 * Fetches the full news category list asynchronously and reports it through a DataCallback. The
 * Retrofit proxy is built once in the constructor. listAll enqueues the call and keeps it in the
 * inherited callList while it is in flight, removing it after either outcome.
 */
package com.galbevex.android.main.home.news.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.main.home.news.model.NewsCategoryListModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsCategoryDataSource extends BaseDataSource {

    private NewsCategoryApi newsCategoryApi;

    public NewsCategoryDataSource(Context context) {
        super(context);
        newsCategoryApi = RetrofitConfig.retrofit().create(NewsCategoryApi.class);
    }

    /**
     * Returns the enqueued Call so the caller can cancel it; the result only arrives later through
     * the callback.
     */
    public Call listAll(DataCallback<List<NewsCategoryListModel>> callback) {
        Call<BaseResponseBody<List<NewsCategoryListModel>>> call = newsCategoryApi.listAll();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<NewsCategoryListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<NewsCategoryListModel>>> call, Response<BaseResponseBody<List<NewsCategoryListModel>>> response) {
                // Success is decided by the code field of the response body, not by the HTTP
                // status; any other code passes the server's message to onFail.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }
            @Override
            public void onFailure(Call<BaseResponseBody<List<NewsCategoryListModel>>> call, Throwable t) {
                // Transport or conversion failures go to the crash reporter, and the caller gets a
                // fixed message instead of the exception.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }
}
