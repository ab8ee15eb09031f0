/*
 * Turns the comment endpoints into asynchronous operations that report through DataCallback. The
 * constructor builds the Retrofit proxy once. list and add each create a Call, add it to the
 * inherited callList, enqueue it and return it so the caller can cancel. Results are split on the
 * body's code field: 200 goes to onSuccess, anything else to onFail with the server's message.
 */
package com.galbevex.android.main.home.news.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.news.model.NewsCommentBody;
import com.galbevex.android.main.home.news.model.NewsCommentListModel;
import com.galbevex.android.main.home.news.model.NewsCommentQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsCommentDataSource extends BaseDataSource {

    private NewsCommentApi newsCommentApi;

    public NewsCommentDataSource(Context context) {
        super(context);
        newsCommentApi = RetrofitConfig.retrofit().create(NewsCommentApi.class);
    }

    /**
     * There are no local checks on the query body; paging and filtering are whatever it carries.
     */
    public Call list(NewsCommentQueryBody newsCommentQueryBody, DataCallback<PageInfo<NewsCommentListModel>> callback) {
        Call<BaseResponseBody<PageInfo<NewsCommentListModel>>> call = newsCommentApi.list(newsCommentQueryBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<NewsCommentListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<NewsCommentListModel>>> call, Response<BaseResponseBody<PageInfo<NewsCommentListModel>>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
            }
            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<NewsCommentListModel>>> call, Throwable t) {
                // The caller never receives the Throwable: it is posted to the crash reporter, and
                // a fixed message goes to onFail.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
            }
        });
        return call;
    }

    /**
     * Unlike the certification add, the comment body is sent without any local validation, so an
     * empty comment is left for the server to judge.
     */
    public Call add(NewsCommentBody newsCommentBody, DataCallback callback) {
        Call<BaseResponseBody> call = newsCommentApi.add(newsCommentBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    // The raw DataCallback receives the body's data untyped.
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
