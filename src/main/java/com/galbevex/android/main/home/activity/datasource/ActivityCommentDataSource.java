/*
 * Wraps ActivityCommentApi so that comment lists and new comments arrive through DataCallback.
 * Each method tracks its Call in the inherited callList, enqueues it and returns it. Unlike the
 * assistance and category data sources, the call is removed from callList before the callback
 * runs, in both the response and failure paths. A body code of 200 means success, and other codes
 * pass the server message to onFail. Transport errors go to the crash reporter and end in onFail
 * with a fixed network-error text.
 */
package com.galbevex.android.main.home.activity.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.activity.model.ActivityCommentBody;
import com.galbevex.android.main.home.activity.model.ActivityCommentListModel;
import com.galbevex.android.main.home.activity.model.ActivityCommentQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCommentDataSource extends BaseDataSource {
    private ActivityCommentApi activityCommentApi;

    public ActivityCommentDataSource(Context context) {
        super(context);
        activityCommentApi = RetrofitConfig.retrofit().create(ActivityCommentApi.class);
    }

    // 评论列表
    public Call list(ActivityCommentQueryBody activityCommentQueryBody, final DataCallback<PageInfo<ActivityCommentListModel>> callback) {
        // The query body is passed through as given, so paging parameters come from the caller.
        Call<BaseResponseBody<PageInfo<ActivityCommentListModel>>> call = activityCommentApi.list(activityCommentQueryBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ActivityCommentListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ActivityCommentListModel>>> call, Response<BaseResponseBody<PageInfo<ActivityCommentListModel>>> response) {
                // Because removal comes first, the callback sees callList without this call, and
                // the removal happens even if the callback throws.
                callList.remove(call);
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                }
                else {
                    callback.onFail(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ActivityCommentListModel>>> call, Throwable t) {
                callList.remove(call);
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
            }
        });
        return call;
    }

    // 添加评论
    public Call add(ActivityCommentBody activityCommentBody, final DataCallback callback) {
        // The raw DataCallback receives the body's untyped data on success.
        Call<BaseResponseBody> call = activityCommentApi.add(activityCommentBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                callList.remove(call);
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                }
                else {
                    callback.onFail(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                // Same order as in list: untrack, report, then notify the caller.
                callList.remove(call);
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
            }
        });
        return call;
    }
}
