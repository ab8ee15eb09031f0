/*
 * Provides the asynchronous news operations: listing for readers and for management, detail, add,
 * edit and logical delete. It extends CacheDataSource so that list can deliver a stored page
 * before the network result. Every method builds a Call from the proxy created in the constructor,
 * adds it to the inherited callList and enqueues it. The call is removed again once onResponse or
 * onFailure runs, and the method returns it so the caller can cancel. A code of 200 in the
 * response body means success.
 */
package com.galbevex.android.main.home.news.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.common.datasource.CacheDataSource;
import com.galbevex.android.main.home.news.model.NewsBody;
import com.galbevex.android.main.home.news.model.NewsDetailModel;
import com.galbevex.android.main.home.news.model.NewsListModel;
import com.galbevex.android.main.home.news.model.NewsQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDataSource extends CacheDataSource {

    private NewsApi newsApi;

    public NewsDataSource(Context context) {
        super(context);
        newsApi = RetrofitConfig.retrofit().create(NewsApi.class);
    }

    /**
     * With isCache set, the callback fires twice: first synchronously with the cached page (or an
     * empty PageInfo when none is stored), then again when the network answers. For example,
     * opening the list with isCache true shows the last stored page at once and then replaces it
     * with fresh data. Later calls with the same query body skip the cache, because the flag is
     * cleared at the end.
     */
    public Call list(NewsQueryBody newsQueryBody, DataCallback<PageInfo<NewsListModel>> callback) {
        Call<BaseResponseBody<PageInfo<NewsListModel>>> call = newsApi.list(newsQueryBody);
        callList.add(call);
        if (newsQueryBody.isCache()) {//deliver cached data first when requested
            // The cache key is the request URL string. Because the query travels in the POST body,
            // queries that differ only in their body share one cached entry.
            PageInfo<NewsListModel> pageInfo = this.<BaseResponseBody<PageInfo<NewsListModel>>>getCacheData(call.request().url().toString()
            , new CacheType<BaseResponseBody<PageInfo<NewsListModel>>>(){}.getType()).getData();
            // Callers always get a non-null page on the cached path, even before anything has been
            // stored.
            if (pageInfo == null) {
                pageInfo = new PageInfo<NewsListModel>();
            }
            callback.onSuccess(pageInfo);
        }
        // The cache-aware callback reads the flag here while it still holds the caller's value;
        // this must stay before setCache(false) below.
        call.enqueue(new CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<PageInfo<NewsListModel>>>(newsQueryBody.isCache()) {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<NewsListModel>>> call, Response<BaseResponseBody<PageInfo<NewsListModel>>> response) {
                // The base class handling runs before the caller sees the network result.
                super.onResponse(call, response);
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                // The call is removed in both outcomes, so callList holds it only while it is in
                // flight.
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<NewsListModel>>> call, Throwable t) {
                // Every failure path posts the Throwable to the crash reporter, then notifies the
                // caller with a fixed message.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        // The flag is cleared after the request and callback are set up, so a query body reused
        // for paging or refresh reads the cache only on its first call.
        newsQueryBody.setCache(false);
        return call;
    }

    /**
     * Follows the same paging contract as list, but uses the management endpoint and has no cache
     * step; results arrive only through the callback.
     */
    public Call list4Management(NewsQueryBody newsQueryBody, DataCallback<PageInfo<NewsListModel>> callback) {
        Call<BaseResponseBody<PageInfo<NewsListModel>>> call = newsApi.list4Management(newsQueryBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<NewsListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<NewsListModel>>> call, Response<BaseResponseBody<PageInfo<NewsListModel>>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<NewsListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * The id goes into the request path; on success the detail model is delivered, and on a
     * non-200 code the server's message is delivered.
     */
    public Call detail(Long id, DataCallback<NewsDetailModel> callback) {
        Call<BaseResponseBody<NewsDetailModel>> call = newsApi.detail(id);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<NewsDetailModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<NewsDetailModel>> call, Response<BaseResponseBody<NewsDetailModel>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<NewsDetailModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * add, edit and logicalDelete share one shape: an untyped DataCallback receives the body's
     * data as it is when the code is 200.
     */
    public Call add(NewsBody newsBody, DataCallback callback) {
        Call<BaseResponseBody> call = newsApi.add(newsBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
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

    /**
     * Handled the same way as add, but against the edit endpoint.
     */
    public Call edit(NewsBody newsBody, DataCallback callback) {
        Call<BaseResponseBody> call = newsApi.edit(newsBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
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

    /**
     * Sends a DELETE with the id in the path and no body; the result handling matches add.
     */
    public Call logicalDelete(Long id, DataCallback callback) {
        Call<BaseResponseBody> call = newsApi.logicalDelete(id);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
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
