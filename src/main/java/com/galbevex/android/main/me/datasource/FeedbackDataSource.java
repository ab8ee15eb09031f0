/*
 * Sends feedback asynchronously through FeedbackApi and reports the result to a DataCallback. The
 * Call goes into the inherited callList while it is in flight and is removed when either callback
 * runs. It is also returned so the caller can cancel it.
 */
package com.galbevex.android.main.me.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.main.me.model.FeedbackBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackDataSource extends BaseDataSource {

    private FeedbackApi feedbackApi = RetrofitConfig.retrofit().create(FeedbackApi.class);

    public FeedbackDataSource(Context context) {
        super(context);
    }

    public Call add(FeedbackBody feedbackBody, DataCallback callback) {
        Call<BaseResponseBody> call = feedbackApi.add(feedbackBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                // Success is decided by the code in the body envelope, not by HTTP status. Only
                // 200 counts, and any other code hands the server's message to onFail.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                // Transport errors are sent to crash reporting, and the callback gets a fixed
                // message instead of the throwable.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

}
