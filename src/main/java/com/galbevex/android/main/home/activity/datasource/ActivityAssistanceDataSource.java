/*
 * Turns ActivityAssistanceApi calls into DataCallback results. Each method builds a Call, adds it
 * to the inherited callList, enqueues it and returns it to the caller. A body code of 200 goes to
 * onSuccess with the body's data, and any other code goes to onFail with the server message. A
 * transport failure is reported to the crash reporter and ends in onFail with a fixed
 * network-error text.
 */
package com.galbevex.android.main.home.activity.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.activity.model.ActivityAssistanceModel;
import com.galbevex.android.main.home.activity.model.ActivityAssistanceQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityAssistanceDataSource extends BaseDataSource {
    private ActivityAssistanceApi activityAssistanceApi;

    public ActivityAssistanceDataSource(Context context) {
        super(context);
        // The API proxy is built from the shared Retrofit configuration once per data source
        // instance.
        activityAssistanceApi = RetrofitConfig.retrofit().create(ActivityAssistanceApi.class);
    }

    // 参与者列表
    public Call list(ActivityAssistanceQueryBody activityAssistanceQueryBody, final DataCallback<PageInfo<ActivityAssistanceModel>> callback) {
        Call<BaseResponseBody<PageInfo<ActivityAssistanceModel>>> call = activityAssistanceApi.list(activityAssistanceQueryBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ActivityAssistanceModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ActivityAssistanceModel>>> call, Response<BaseResponseBody<PageInfo<ActivityAssistanceModel>>> response) {
                // The business code in the body decides success, not the HTTP status. Any code
                // other than 200 is treated as a failure.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                }
                else {
                    callback.onFail(response.body().getMessage());
                }
                // The call is removed after the callback, so it is still listed in callList while
                // the callback runs.
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ActivityAssistanceModel>>> call, Throwable t) {
                // The error goes to the crash reporter, tagged with the current thread, before the
                // caller is told.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    // 设置志愿者服务记录
    public Call setServiceRecord(ActivityAssistanceModel model, final DataCallback callback) {
        Call<BaseResponseBody> call = activityAssistanceApi.setServiceRecord(model);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    // The raw callback gets whatever data the server put in the body; no type is
                    // declared for it.
                    callback.onSuccess(response.body().getData());
                }
                else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }
}
