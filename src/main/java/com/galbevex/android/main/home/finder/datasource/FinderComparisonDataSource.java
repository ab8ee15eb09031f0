/*
 * Wraps the comparison endpoints in callback methods. Each method creates the call, adds it to the
 * inherited call list, enqueues it asynchronously and returns it to the caller. A body code of 200
 * passes the payload to onSuccess, any other code passes the server message to onFail, and a
 * transport failure is sent to the crash reporter before onFail gets a fixed network-error text.
 */
package com.galbevex.android.main.home.finder.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.main.home.finder.model.FinderComparisonBody;
import com.galbevex.android.main.home.finder.model.FinderComparisonDetailModel;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinderComparisonDataSource extends BaseDataSource {

    private FinderComparisonApi finderComparisonApi;

    public FinderComparisonDataSource(Context context) {
        super(context);
        // One API proxy per data source, created from the shared Retrofit instance.
        finderComparisonApi = RetrofitConfig.retrofit().create(FinderComparisonApi.class);
    }

    public Call add(FinderComparisonBody body, DataCallback<FinderComparisonDetailModel> callback) {
        Call<BaseResponseBody<FinderComparisonDetailModel>> call = finderComparisonApi.add(body);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<FinderComparisonDetailModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<FinderComparisonDetailModel>> call, Response<BaseResponseBody<FinderComparisonDetailModel>> response) {
                // The body's code field decides success here, not only the HTTP result seen by
                // Retrofit.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponseBody<FinderComparisonDetailModel>> call, Throwable t) {
                // The throwable is recorded as a caught exception on the current thread, and the
                // caller then receives fixed text instead of the exception.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
            }
        });
        return call;
    }

    /**
     * The raw callback type means onSuccess gets whatever the server put in data, untyped.
     */
    public Call send2Management(Long id, DataCallback callback) {
        Call<BaseResponseBody> call = finderComparisonApi.send2Management(id);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
            }
        });
        return call;
    }

}
