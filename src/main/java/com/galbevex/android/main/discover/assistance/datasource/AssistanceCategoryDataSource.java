/*
 * Fetches the whole assistance category list through a Retrofit proxy and reports the result to a
 * DataCallback. listAll sends the request asynchronously and keeps the Call in the inherited
 * callList while it is running. The Call is removed again when either Retrofit callback fires. A
 * code of 200 inside the response body counts as success, and any other code passes the body's
 * message to onFail. A transport failure is sent to the crash reporter, then onFail gets a fixed
 * message.
 */
package com.galbevex.android.main.discover.assistance.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.main.discover.assistance.model.AssistanceCategoryListModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssistanceCategoryDataSource extends BaseDataSource {

    /**
     * Proxy built from RetrofitConfig's Retrofit instance when this data source is constructed, so
     * each instance has its own.
     */
    private AssistanceCategoryApi assistanceCategoryApi = RetrofitConfig.retrofit().create(AssistanceCategoryApi.class);

    public AssistanceCategoryDataSource(Context context) {
        super(context);
    }

    public Call listAll(DataCallback<List<AssistanceCategoryListModel>> callback) {
        Call<BaseResponseBody<List<AssistanceCategoryListModel>>> call = assistanceCategoryApi.listAll();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<AssistanceCategoryListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<AssistanceCategoryListModel>>> call, Response<BaseResponseBody<List<AssistanceCategoryListModel>>> response) {
                // The check reads the code field inside the body, not the HTTP status, so an HTTP
                // 200 carrying any other code still ends in onFail.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }
            @Override
            public void onFailure(Call<BaseResponseBody<List<AssistanceCategoryListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("\u7f51\u7edc\u5f02\u5e38");
                callList.remove(call);
            }
        });
        // The Call is returned so the caller can hold or cancel it; the outcome still arrives only
        // through callback.
        return call;
    }

}
