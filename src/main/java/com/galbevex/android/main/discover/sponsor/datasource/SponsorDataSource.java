/*
 * Fetches pages of sponsors asynchronously and reports the result through a DataCallback. list
 * builds the Retrofit call, adds it to the inherited callList while it is in flight, enqueues it,
 * and returns it so the caller can hold or cancel it. Both outcome callbacks remove the call from
 * callList again.
 */
package com.galbevex.android.main.discover.sponsor.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.discover.sponsor.model.SponsorListModel;
import com.galbevex.android.main.discover.sponsor.model.SponsorQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SponsorDataSource extends BaseDataSource {

    private SponsorApi sponsorApi;

    public SponsorDataSource(Context context) {
        super(context);
        this.sponsorApi = RetrofitConfig.retrofit().create(SponsorApi.class);
    }

    public Call list(SponsorQueryBody sponsorQueryBody, final DataCallback<PageInfo<SponsorListModel>> callback) {
        Call<BaseResponseBody<PageInfo<SponsorListModel>>> call = sponsorApi.list(sponsorQueryBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<SponsorListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<SponsorListModel>>> call, Response<BaseResponseBody<PageInfo<SponsorListModel>>> response) {
                // A body code of 200 counts as success and passes the page data on. Any other code
                // forwards the server's message as the failure text.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<SponsorListModel>>> call, Throwable t) {
                // A transport failure is reported to Bugly crash reporting as a caught exception.
                // The callback then gets a fixed network-error message rather than the throwable.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

}
