/*
 * Wraps the certification endpoints in asynchronous calls that report through DataCallback. Each
 * method creates a Call from the proxy built in the constructor, adds it to the inherited
 * callList, enqueues it and returns it. A body code of 200 goes to onSuccess, and any other code
 * goes to onFail with the server's message. add checks its input locally before any request is
 * made.
 */
package com.galbevex.android.main.home.news.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.news.model.NewsCertificationBody;
import com.galbevex.android.main.home.news.model.NewsCertificationListModel;
import com.galbevex.android.main.home.news.model.NewsCertificationQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsCertificationDataSource extends BaseDataSource {

    /**
     * Created once in the constructor; the methods only build Calls from it.
     */
    NewsCertificationApi newsCertificationApi;

    public NewsCertificationDataSource(Context context) {
        super(context);
        newsCertificationApi = RetrofitConfig.retrofit().create(NewsCertificationApi.class);
    }

    /**
     * Returns at once with the enqueued Call; the page arrives later through onSuccess, and onFail
     * carries the server message when the body's code is not 200.
     */
    public Call list(NewsCertificationQueryBody newsCertificationQueryBody, DataCallback<PageInfo<NewsCertificationListModel>> callback) {
        Call<BaseResponseBody<PageInfo<NewsCertificationListModel>>> call = newsCertificationApi.list(newsCertificationQueryBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<NewsCertificationListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<NewsCertificationListModel>>> call, Response<BaseResponseBody<PageInfo<NewsCertificationListModel>>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
            }
            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<NewsCertificationListModel>>> call, Throwable t) {
                // Network and conversion errors are posted to the crash reporter, and the caller
                // receives a fixed message rather than the Throwable.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
            }
        });
        return call;
    }

    /**
     * A null or empty certificationDesc (TextUtils.isEmpty treats both alike) fails synchronously
     * through onFail and returns null without sending anything, so callers must allow a null Call.
     * For example, a body with desc "" never reaches the network.
     */
    public Call add(NewsCertificationBody newsCertificationBody, DataCallback callback) {
        if (TextUtils.isEmpty(newsCertificationBody.getCertificationDesc())) {
            callback.onFail("证明说明不能为空");
            return null;
        }
        Call<BaseResponseBody> call = newsCertificationApi.add(newsCertificationBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    // The untyped callback receives the body's data as it is.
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
