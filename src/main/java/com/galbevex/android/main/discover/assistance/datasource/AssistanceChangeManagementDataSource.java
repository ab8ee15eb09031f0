/*
 * Wraps the change-management endpoints so that callers work with a DataCallback instead of
 * Retrofit types. add, publish and reject all follow the same steps. Each builds the Call from the
 * proxy, adds it to the inherited callList, sends it asynchronously and returns it. On a response,
 * a body code of 200 passes the untyped data to onSuccess, and any other code passes the server
 * message to onFail. On a transport failure, the throwable goes to the crash reporter and onFail
 * receives a fixed message.
 */
package com.galbevex.android.main.discover.assistance.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.main.discover.assistance.model.AssistanceChangeManagementBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssistanceChangeManagementDataSource extends BaseDataSource {

    private AssistanceChangeManagementApi assistanceChangeManagementApi = RetrofitConfig.retrofit().create(AssistanceChangeManagementApi.class);

    public AssistanceChangeManagementDataSource(Context context) {
        super(context);
    }

    /**
     * The body is serialized by Retrofit's converter, and because the DataCallback is raw,
     * onSuccess gets whatever data object the envelope carries with no type check.
     */
    public Call add(AssistanceChangeManagementBody body, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceChangeManagementApi.add(body);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                // Success depends on the code inside the body, not the HTTP status, so a server
                // rejection sent with HTTP 200 still reaches onFail with its message.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
            }
            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                // onFailure covers I/O errors, cancellation and conversion failures, none of which
                // yield a body, so a fixed message stands in for a server message.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("\u7f51\u7edc\u5f02\u5e38");
            }
        });
        return call;
    }

    /**
     * id fills the {id} path segment, so id 42 sends the request to
     * api/app/assistance/changeManagement/publish/42 with no body.
     */
    public Call publish(Long id, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceChangeManagementApi.publish(id);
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
                callback.onFail("\u7f51\u7edc\u5f02\u5e38");
            }
        });
        return call;
    }

    /**
     * Same flow as publish against the reject endpoint; the caller tells the two outcomes apart
     * only through onSuccess and onFail.
     */
    public Call reject(Long id, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceChangeManagementApi.reject(id);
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
                callback.onFail("\u7f51\u7edc\u5f02\u5e38");
            }
        });
        return call;
    }

}
