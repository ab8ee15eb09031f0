/*
 * Wraps ActivityCategoryApi.listAll: the Call is tracked in the inherited callList, enqueued, and
 * returned so the caller can hold it. Code 200 delivers the category list to onSuccess. Other
 * codes and transport failures end in onFail, and the call leaves callList after the callback.
 */
package com.galbevex.android.main.home.activity.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.main.home.activity.model.ActivityCategoryListModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCategoryDataSource extends BaseDataSource {
    private ActivityCategoryApi activityCategoryApi;

    public ActivityCategoryDataSource(Context context) {
        super(context);
        activityCategoryApi = RetrofitConfig.retrofit().create(ActivityCategoryApi.class);
    }

    // 列表
    public Call listAll(final DataCallback<List<ActivityCategoryListModel>> callback) {
        // The call takes no query, so every call fetches the full category list again.
        Call<BaseResponseBody<List<ActivityCategoryListModel>>> call = activityCategoryApi.listAll();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<ActivityCategoryListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<ActivityCategoryListModel>>> call, Response<BaseResponseBody<List<ActivityCategoryListModel>>> response) {
                // Success depends only on the body's code, so an empty list with code 200 still
                // reaches onSuccess.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                }
                else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<ActivityCategoryListModel>>> call, Throwable t) {
                // The failure is logged to the crash reporter, and the caller gets the fixed
                // network-error text rather than the throwable's message.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }
}
