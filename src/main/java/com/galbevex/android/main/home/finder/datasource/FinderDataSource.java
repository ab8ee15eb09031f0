/*
 * Wraps the finder endpoints in callback methods on top of a cache-aware data source. Each method
 * creates a call, adds it to the inherited call list, enqueues it and returns it. A body code of
 * 200 yields onSuccess with the data, any other code yields onFail with the server message, and a
 * network failure goes to the crash reporter and then to onFail as fixed text. Only list touches
 * the cache, and only list, list4Management and detail remove their call from the list when it
 * ends.
 */
package com.galbevex.android.main.home.finder.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.common.datasource.CacheDataSource;
import com.galbevex.android.main.home.finder.model.FinderBody;
import com.galbevex.android.main.home.finder.model.FinderDetailModel;
import com.galbevex.android.main.home.finder.model.FinderListModel;
import com.galbevex.android.main.home.finder.model.FinderQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinderDataSource extends CacheDataSource {

    private FinderApi finderApi;

    public FinderDataSource(Context context) {
        super(context);
        // The API proxy is created once from the shared Retrofit instance and reused by every
        // method.
        finderApi = RetrofitConfig.retrofit().create(FinderApi.class);
    }

    /**
     * With cache requested, onSuccess can fire twice: once synchronously with the cached page
     * before this method returns, and again when the network answers.
     */
    public Call list(FinderQueryBody body, DataCallback<PageInfo<FinderListModel>> callback) {
        Call<BaseResponseBody<PageInfo<FinderListModel>>> call = finderApi.list(body);
        callList.add(call);
        // Deliver cached data first, then refresh from the network
        if (body.isCache()) {
            // Reads the cache under the request URL; the query travels in the POST body and is not
            // part of that key. The empty anonymous CacheType subclass keeps the nested generic
            // type available to getType().
            PageInfo<FinderListModel> pageInfo = this.<BaseResponseBody<PageInfo<FinderListModel>>>getCacheData(call.request().url().toString(), new CacheType<BaseResponseBody<PageInfo<FinderListModel>>>() {
            }.getType()).getData();
            // An empty PageInfo is used when the cache holds no page, so the first delivery is
            // never null.
            callback.onSuccess(pageInfo == null ? new PageInfo<>() : pageInfo);
        }
        // The flag is captured now, so clearing it on the body below does not change this
        // callback.
        call.enqueue(new CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<PageInfo<FinderListModel>>>(body.isCache()) {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<FinderListModel>>> call, Response<BaseResponseBody<PageInfo<FinderListModel>>> response) {
                super.onResponse(call, response);
                // Runs after the superclass callback has handled the response.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                // The call leaves the list only after the caller has been notified, on both paths.
                FinderDataSource.this.callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<FinderListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                FinderDataSource.this.callList.remove(call);
            }
        });
        // Clears the flag on the caller's query object after the request is queued. Reusing the
        // same body, e.g. for the next page, then goes only to the network unless the caller sets
        // cache again.
        body.setCache(false);
        return call;
    }

    /**
     * Management listing with no cache step; the call is removed from the list on either outcome.
     */
    public Call list4Management(FinderQueryBody body, DataCallback<PageInfo<FinderListModel>> callback) {
        Call<BaseResponseBody<PageInfo<FinderListModel>>> call = finderApi.list4Management(body);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<FinderListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<FinderListModel>>> call, Response<BaseResponseBody<PageInfo<FinderListModel>>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<FinderListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Loads one record by id, substituted into the path.
     */
    public Call detail(Long id, DataCallback<FinderDetailModel> callback) {
        Call<BaseResponseBody<FinderDetailModel>> call = finderApi.detail(id);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<FinderDetailModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<FinderDetailModel>> call, Response<BaseResponseBody<FinderDetailModel>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<FinderDetailModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * add, edit, revoke and logicalDelete share one pattern: an untyped body, data passed to
     * onSuccess as the server sends it, and the call left in the list after it finishes.
     */
    public Call add(FinderBody body, DataCallback callback) {
        Call<BaseResponseBody> call = finderApi.add(body);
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

    public Call edit(FinderBody body, DataCallback callback) {
        Call<BaseResponseBody> call = finderApi.edit(body);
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

    /**
     * Revokes a record by id with a body-less POST.
     */
    public Call revoke(Long id, DataCallback callback) {
        Call<BaseResponseBody> call = finderApi.revoke(id);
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

    /**
     * Issues an HTTP DELETE for the id.
     */
    public Call logicalDelete(Long id, DataCallback callback) {
        Call<BaseResponseBody> call = finderApi.logicalDelete(id);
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
