/*
 * Wraps the activity HTTP API in callback-style methods: each builds a Retrofit Call from the
 * proxy in activityApi, records it in the inherited callList, enqueues it, and returns it so the
 * caller keeps a handle on the request. When a request completes, a body code of 200 sends the
 * body's data to DataCallback.onSuccess and any other code sends the body's message to onFail. A
 * transport failure is sent to the crash reporter and becomes a fixed network-error message for
 * onFail; in each of these paths the call is then removed from callList. Only list reads the
 * cache: when the query asks for it, the stored response for the request URL is delivered first,
 * so its callback can fire twice, and the flag is then cleared on the query body. createGroup
 * breaks the pattern by passing the caller's callback straight to enqueue and returning nothing.
 */
package com.galbevex.android.main.home.activity.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.common.datasource.CacheDataSource;
import com.galbevex.android.main.home.activity.model.ActivityBody;
import com.galbevex.android.main.home.activity.model.ActivityDetailModel;
import com.galbevex.android.main.home.activity.model.ActivityListModel;
import com.galbevex.android.main.home.activity.model.ActivityQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动数据源
 */
public class ActivityDataSource extends CacheDataSource {

    /**
     * Retrofit proxy for ActivityApi, built from the shared instance returned by
     * RetrofitConfig.retrofit(); every method here gets its Call from it, and each data source
     * instance creates its own proxy.
     */
    private ActivityApi activityApi = RetrofitConfig.retrofit().create(ActivityApi.class);

    public ActivityDataSource(Context context) {
        super(context);
    }

    /**
     * 查询活动列表
     */
    public Call list(ActivityQueryBody queryBody, DataCallback<PageInfo<ActivityListModel>> callback) {
        // The Call is built before anything else because its request URL serves as the cache key
        // below, and this same Call is the one that gets enqueued and returned.
        Call<BaseResponseBody<PageInfo<ActivityListModel>>> call = activityApi.list(queryBody);
        // Adding to callList before enqueue means the removal in either callback always finds the
        // call already there.
        callList.add(call);
        // The cache path runs synchronously before the network request, so the last stored page
        // can be shown at once and then replaced by the live result; with caching on, onSuccess is
        // therefore called twice for one list call.
        if (queryBody.isCache()) {
            // Looks up the stored response using the full request URL as key, passing the complete
            // generic Type captured by the anonymous CacheType subclass so the result comes back
            // as BaseResponseBody<PageInfo<ActivityListModel>>.
            BaseResponseBody<PageInfo<ActivityListModel>> cacheRst = getCacheData(call.request().url().toString(),
                    new CacheDataSource.CacheType<BaseResponseBody<PageInfo<ActivityListModel>>>() {
                    }.getType());
            PageInfo<ActivityListModel> cacheActivityPageInfo = cacheRst.getData();
            // If the stored body carries no data, the callback receives a new empty PageInfo
            // instead of null.
            callback.onSuccess(cacheActivityPageInfo == null ? new PageInfo<>() : cacheActivityPageInfo);
        }
        // The cache flag is read here, before it is cleared below, so CacheDataCallback is built
        // with this request's setting; the other methods use a plain Retrofit Callback instead.
        call.enqueue(new CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<PageInfo<ActivityListModel>>>(queryBody.isCache()) {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ActivityListModel>>> call, Response<BaseResponseBody<PageInfo<ActivityListModel>>> response) {
                // Lets the CacheDataCallback handling see the raw response before this class
                // interprets the body code.
                super.onResponse(call, response);
                // Success is judged by the code inside the response body, not the HTTP status: a
                // body with code 200 hands getData() to onSuccess, while for example code 500
                // hands getMessage() to onFail.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                // Removal runs after the DataCallback, on success and on error codes alike.
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ActivityListModel>>> call, Throwable t) {
                // Retrofit calls onFailure when no usable response was produced, such as a network
                // error; the throwable goes to the crash reporter with the current thread, and the
                // caller only sees the fixed network-error string.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                // Removed on failure as well, so a failed request does not stay tracked.
                callList.remove(call);
            }
        });
        // Mutates the caller's query body, so reusing the same ActivityQueryBody for a later page
        // or refresh skips the cache read and gets network data only.
        queryBody.setCache(false);// 只在本次加载时使用缓存数据
        // The returned Call is the same object held in callList.
        return call;
    }

    /**
     * 查询个人参加的活动
     */
    public Call listRegistered4Personal(ActivityQueryBody queryBody, DataCallback<PageInfo<ActivityListModel>> callback) {
        // Same request flow as list but with no cache read, so the callback fires once, with the
        // network result only.
        Call<BaseResponseBody<PageInfo<ActivityListModel>>> call = activityApi.listRegistered4Personal(queryBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ActivityListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ActivityListModel>>> call, Response<BaseResponseBody<PageInfo<ActivityListModel>>> response) {
                // Business errors (any code other than 200) still count as a completed request;
                // only the message is forwarded.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ActivityListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 查询活动管理列表
     */
    public Call list4Management(ActivityQueryBody queryBody, DataCallback<PageInfo<ActivityListModel>> callback) {
        // Follows the personal listing flow exactly, differing only in the ActivityApi endpoint it
        // calls.
        Call<BaseResponseBody<PageInfo<ActivityListModel>>> call = activityApi.list4Management(queryBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ActivityListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ActivityListModel>>> call, Response<BaseResponseBody<PageInfo<ActivityListModel>>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                // Dropping the finished call keeps completed requests from lingering in callList.
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ActivityListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 获取单个活动详情
     *
     * @param activityId 活动id
     */
    public Call detail(Long activityId, DataCallback<ActivityDetailModel> callback) {
        // Fetched by id with a typed ActivityDetailModel result, so onSuccess receives the model
        // itself rather than a page.
        Call<BaseResponseBody<ActivityDetailModel>> call = activityApi.detail(activityId);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<ActivityDetailModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<ActivityDetailModel>> call, Response<BaseResponseBody<ActivityDetailModel>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<ActivityDetailModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 点赞
     *
     * @param activityId 活动id
     */
    public Call like(Long activityId, DataCallback callback) {
        // This and the state-changing methods after it use the raw BaseResponseBody type, so
        // whatever data the server places in the body reaches the untyped DataCallback with no
        // compile-time type.
        Call<BaseResponseBody> call = activityApi.like(activityId);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                // As elsewhere, a code other than 200 is reported through onFail with the server's
                // message, and the call is still removed afterwards.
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
     * 取消点赞
     *
     * @param activityId 活动id
     */
    public Call unlike(Long activityId, DataCallback callback) {
        // Mirrors like against its own endpoint, with the same id argument and the same result
        // handling.
        Call<BaseResponseBody> call = activityApi.unlike(activityId);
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
     * 新增
     *
     * @param activityBody 实体参数
     */
    public Call add(ActivityBody activityBody, DataCallback callback) {
        // Creation sends the whole ActivityBody as the request; any data the server returns
        // arrives untyped through onSuccess.
        Call<BaseResponseBody> call = activityApi.add(activityBody);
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
     * 编辑
     *
     * @param activityBody 编辑参数
     */
    public Call edit(ActivityBody activityBody, DataCallback callback) {
        // Edit takes the same ActivityBody shape as add; only the endpoint differs.
        Call<BaseResponseBody> call = activityApi.edit(activityBody);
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
     * 删除
     *
     * @param activityId 活动id
     */
    public Call logicalDelete(Long activityId, DataCallback callback) {
        // Deletion is by id only, and this method leaves any cached list responses untouched.
        Call<BaseResponseBody> call = activityApi.logicalDelete(activityId);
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
     * 取消活动
     *
     * @param activityId 活动id
     */
    public Call cancelActivity(Long activityId, DataCallback callback) {
        // Cancelling, like the manual registration and ending operations below, is a by-id command
        // whose outcome is judged solely by the body code.
        Call<BaseResponseBody> call = activityApi.cancelActivity(activityId);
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
     * 手动打开临时报名
     *
     * @param activityId 活动id
     */
    public Call manualOpenTempRegistration(Long activityId, DataCallback callback) {
        // Opening and closing temporary registration are separate endpoints rather than one
        // toggle, so the caller must pick the one matching the wanted state.
        Call<BaseResponseBody> call = activityApi.manualOpenTempRegistration(activityId);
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
     * 手动关闭临时报名
     *
     * @param activityId 活动id
     */
    public Call manualCloseTempRegistration(Long activityId, DataCallback callback) {
        // The close counterpart of manualOpenTempRegistration, sharing its id argument and
        // handling.
        Call<BaseResponseBody> call = activityApi.manualCloseTempRegistration(activityId);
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
     * 手动结束报名
     *
     * @param activityId 活动id
     */
    public Call manualEndRegistration(Long activityId, DataCallback callback) {
        // Ending registration and ending the activity are separate requests; calling this one
        // sends nothing to the activity-ending endpoint.
        Call<BaseResponseBody> call = activityApi.manualEndRegistration(activityId);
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
     * 手动结束活动
     *
     * @param activityId 活动id
     */
    public Call manualEndActivity(Long activityId, DataCallback callback) {
        // Same by-id command flow as the other manual operations, ending at its own endpoint.
        Call<BaseResponseBody> call = activityApi.manualEndActivity(activityId);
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
        // As in every method above, the caller gets back the very Call stored in callList.
        return call;
    }

    /**
     * Takes a Map as the request argument and hands the caller's CacheDataCallback straight to
     * enqueue, so this class itself neither checks the body code nor removes the call from
     * callList for this request.
     */
    public void createGroup(Map<String, Object> map, CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>> callback) {
        Call<BaseResponseBody<String>> call = activityApi.createGroup(map);
        callList.add(call);
        // Since the method returns nothing, the entry in callList is the only reference this class
        // keeps to the request.
        call.enqueue(callback);
    }
}
