/*
 * Wraps the club-member Retrofit API so that callers get results through a DataCallback and never
 * handle Retrofit types. Each request method builds a Call from the proxy made in the constructor,
 * adds it to the inherited callList, enqueues it and returns it. A reply counts as success only
 * when the body's code is 200; the body's data then goes to onSuccess, and otherwise the body's
 * message goes to onFail. When no reply arrives, the throwable is reported to CrashReport and
 * onFail gets a fixed network-error text. add and edit check the join description before they send
 * anything.
 */
package com.galbevex.android.main.discover.club.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.discover.club.model.ClubMemberBody;
import com.galbevex.android.main.discover.club.model.ClubMemberDetailModel;
import com.galbevex.android.main.discover.club.model.ClubMemberListModel;
import com.galbevex.android.main.discover.club.model.ClubMemberQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 俱乐部成员数据源类
 */
public class ClubMemberDataSource extends BaseDataSource {

    /**
     * Retrofit proxy for ClubMemberApi, created once in the constructor from
     * RetrofitConfig.retrofit() and reused by every request method of this instance.
     */
    private ClubMemberApi clubMemberApi;

    public ClubMemberDataSource(Context context) {
        super(context);
        clubMemberApi = RetrofitConfig.retrofit().create(ClubMemberApi.class);
    }

    /**
     * 俱乐部成员列表
     */
    public Call list(ClubMemberQueryBody clubMemberQueryBody, final DataCallback<PageInfo<ClubMemberListModel>> callback) {
        // Sends the query body, which holds the club id plus the paging fields inherited from
        // PageQuery, and expects a PageInfo of member rows back.
        Call<BaseResponseBody<PageInfo<ClubMemberListModel>>> call = clubMemberApi.list(clubMemberQueryBody);
        // Kept in callList, inherited from BaseDataSource, together with the other calls this
        // instance has started.
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ClubMemberListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ClubMemberListModel>>> call, Response<BaseResponseBody<PageInfo<ClubMemberListModel>>> response) {
                // Retrofit calls onResponse for any HTTP reply, so the body's own code decides the
                // result. With code 200, getData() goes to onSuccess. With any other code, such as
                // 403 with message "denied", onFail receives "denied".
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
            }
            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ClubMemberListModel>>> call, Throwable t) {
                // Runs when no HTTP reply arrives, for example on a timeout, a lost connection or
                // a cancelled call. The throwable goes only to CrashReport; the caller sees just
                // the generic network-error text.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
            }
        });
        return call;
    }

    /**
     * 管理的俱乐部的会员列表
     */
    public Call list4Management(ClubMemberQueryBody clubMemberQueryBody, final DataCallback<PageInfo<ClubMemberListModel>> callback) {
        // Same request and callback flow as list, but against the list4Management endpoint of the
        // API.
        Call<BaseResponseBody<PageInfo<ClubMemberListModel>>> call = clubMemberApi.list4Management(clubMemberQueryBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ClubMemberListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ClubMemberListModel>>> call, Response<BaseResponseBody<PageInfo<ClubMemberListModel>>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ClubMemberListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
            }
        });
        return call;
    }

    /**
     * 申请加入俱乐部
     */
    public Call add(ClubMemberBody clubMemberBody, final DataCallback callback) {
        // Runs before any request is built. TextUtils.isEmpty treats both null and "" as missing,
        // so onFail gets the "reason must not be empty" message and the method returns null
        // instead of a Call. Callers must allow for that null.
        if (TextUtils.isEmpty(clubMemberBody.getJoinDesc())) {
            callback.onFail("申请理由不能为空");
            return null;
        }
        // The body is untyped, so onSuccess receives whatever data object the server put in it,
        // and the DataCallback here is raw.
        Call<BaseResponseBody> call = clubMemberApi.add(clubMemberBody);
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
     * 编辑成员
     */
    public Call edit(ClubMemberBody clubMemberBody, final DataCallback callback) {
        // Same join-description check as in add, so an edit with no description never reaches the
        // server and returns null.
        if (TextUtils.isEmpty(clubMemberBody.getJoinDesc())) {
            callback.onFail("申请理由不能为空");
            return null;
        }
        Call<BaseResponseBody> call = clubMemberApi.edit(clubMemberBody);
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
     * 俱乐部退会
     */
    public Call quit(Long id, final DataCallback callback) {
        // quit, publish, reject and logicalDelete each send only the member id and handle the
        // reply the same untyped way as add.
        Call<BaseResponseBody> call = clubMemberApi.quit(id);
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
     * 俱乐部成员详情-个人
     */
    public Call memberDetail4Personal(Long id, final DataCallback<ClubMemberDetailModel> callback) {
        // Typed request whose data is passed to onSuccess as a ClubMemberDetailModel.
        Call<BaseResponseBody<ClubMemberDetailModel>> call = clubMemberApi.memberDetail4Personal(id);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<ClubMemberDetailModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<ClubMemberDetailModel>> call, Response<BaseResponseBody<ClubMemberDetailModel>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                // Takes the finished call back out of callList after the callback has run. The
                // failure path does the same, so the list holds this call only while it is in
                // flight.
                callList.remove(call);
            }
            @Override
            public void onFailure(Call<BaseResponseBody<ClubMemberDetailModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 发布成员
     */
    public Call publish(Long id, final DataCallback callback) {
        // Publishes the member with the given id. Success hands the body's data to onSuccess; any
        // non-200 code hands its message to onFail.
        Call<BaseResponseBody> call = clubMemberApi.publish(id);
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
     * 驳回成员
     */
    public Call reject(Long id, final DataCallback callback) {
        // Rejects the member with the given id, with the same code-200 rule and the same failure
        // reporting as publish.
        Call<BaseResponseBody> call = clubMemberApi.reject(id);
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
     * 逻辑删除成员
     */
    public Call logicalDelete(Long id, final DataCallback callback) {
        // Calls the logicalDelete endpoint with the member id and handles the reply like publish
        // and reject.
        Call<BaseResponseBody> call = clubMemberApi.logicalDelete(id);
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
