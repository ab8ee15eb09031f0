/*
 * Wraps the registration endpoints in asynchronous calls that report back through DataCallback.
 * The constructor builds the endpoint proxy once. Every public method then follows the same steps:
 * build a Call from the proxy, add it to the inherited callList, and enqueue it. When it
 * completes, the method passes either the body's data or an error message to the caller, and then
 * removes the Call from callList. Each method returns the enqueued Call object itself, which is
 * the same reference that sits in callList while the request is pending.
 */
package com.galbevex.android.main.home.activity.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationBody;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationDetailModel;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationListModel;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityRegistrationDataSource extends BaseDataSource {
    /**
     * Set once in the constructor and only read afterwards. Every request method gets its Call
     * from one of this proxy's endpoint methods.
     */
    private ActivityRegistrationApi activityRegistrationApi;

    public ActivityRegistrationDataSource(Context context) {
        super(context);
        // create builds an implementation of the endpoint interface from the shared Retrofit
        // instance. Each endpoint method on it returns a new, not-yet-executed Call.
        activityRegistrationApi = RetrofitConfig.retrofit().create(ActivityRegistrationApi.class);
    }

    /**
     * Sends the query body to the list endpoint and delivers a PageInfo of list models on success.
     * The request runs on Retrofit's executor, and the result arrives later through the callback.
     */
    public Call list(ActivityRegistrationQueryBody activityRegistrationQueryBody, final DataCallback<PageInfo<ActivityRegistrationListModel>> callback) {
        Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> call = activityRegistrationApi.list(activityRegistrationQueryBody);
        // The Call is added before enqueue, so it is already tracked when any response can arrive.
        // Both callback paths below remove it again.
        callList.add(call);
        // Inside the callback, the parameter named call shadows this variable. The outer Call is
        // therefore captured under a separate name, so the removal targets the exact object that
        // was added.
        final Call finalCall = call;
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> call, Response<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> response) {
                // Success is judged by the code field in the body, not by the HTTP status. For
                // example, code 200 with a page passes that page to onSuccess, while code 500
                // passes the body's message to onFail.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                // Removal runs after the caller's callback, so the call is still listed in
                // callList while onSuccess or onFail runs.
                callList.remove(finalCall);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> call, Throwable t) {
                // Reached on transport-level failures such as no connection or a timeout. The
                // throwable goes to the crash reporter together with the current thread, and the
                // caller receives only a fixed message, never the exception.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(finalCall);
            }
        });
        return call;
    }

    /**
     * Same steps and types as list, but against the participation endpoint.
     */
    public Call listParticipation(ActivityRegistrationQueryBody activityRegistrationQueryBody, final DataCallback<PageInfo<ActivityRegistrationListModel>> callback) {
        Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> call = activityRegistrationApi.listParticipation(activityRegistrationQueryBody);
        callList.add(call);
        final Call finalCall = call;
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> call, Response<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(finalCall);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(finalCall);
            }
        });
        return call;
    }

    /**
     * Same steps and types as list, but against the management listing endpoint.
     */
    public Call list4Management(ActivityRegistrationQueryBody activityRegistrationQueryBody, final DataCallback<PageInfo<ActivityRegistrationListModel>> callback) {
        Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> call = activityRegistrationApi.list4Management(activityRegistrationQueryBody);
        callList.add(call);
        final Call finalCall = call;
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> call, Response<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(finalCall);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(finalCall);
            }
        });
        return call;
    }

    /**
     * Loads one activity's registration detail for the user id held in LocalCacheData. The cached
     * id is read as a string and parsed to long before the request is built.
     */
    public Call registrationDetail4Personal(final Long activityId, final DataCallback<ActivityRegistrationDetailModel> callback) {
        String userIdStr = LocalCacheData.getUserId();
        // For example, cached id "42" and activityId 7 produce the request (7, 42L). A null or
        // non-numeric cached id makes parseLong throw NumberFormatException here, before anything
        // is added to callList or enqueued.
        Call<BaseResponseBody<ActivityRegistrationDetailModel>> call = activityRegistrationApi.registrationDetail4Personal(activityId, Long.parseLong(userIdStr));
        callList.add(call);
        final Call finalCall = call;
        call.enqueue(new Callback<BaseResponseBody<ActivityRegistrationDetailModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<ActivityRegistrationDetailModel>> call, Response<BaseResponseBody<ActivityRegistrationDetailModel>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(finalCall);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<ActivityRegistrationDetailModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(finalCall);
            }
        });
        return call;
    }

    /**
     * Sends only the activity id. Because the response type is the raw BaseResponseBody, the
     * untyped callback receives whatever getData returns, with no cast.
     */
    public Call register(Long activityId, final DataCallback callback) {
        Call<BaseResponseBody> call = activityRegistrationApi.register(activityId);
        callList.add(call);
        final Call finalCall = call;
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(finalCall);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(finalCall);
            }
        });
        return call;
    }

    /**
     * Same shape as register, but against the temporary registration endpoint.
     */
    public Call tempRegister(Long activityId, final DataCallback callback) {
        Call<BaseResponseBody> call = activityRegistrationApi.tempRegister(activityId);
        callList.add(call);
        final Call finalCall = call;
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(finalCall);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(finalCall);
            }
        });
        return call;
    }

    /**
     * Takes an id rather than an activity id and passes it to the endpoint unchanged.
     */
    public Call cancelRegister(Long id, final DataCallback callback) {
        Call<BaseResponseBody> call = activityRegistrationApi.cancelRegister(id);
        callList.add(call);
        final Call finalCall = call;
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(finalCall);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(finalCall);
            }
        });
        return call;
    }

    /**
     * Sends the whole body object, so any coordinate the caller left unset is sent as null.
     */
    public Call signin(ActivityRegistrationBody activityRegistration, final DataCallback callback) {
        Call<BaseResponseBody> call = activityRegistrationApi.signin(activityRegistration);
        callList.add(call);
        final Call finalCall = call;
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(finalCall);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(finalCall);
            }
        });
        return call;
    }

    /**
     * Same as signin, against the sign-out endpoint, with the same body type.
     */
    public Call signout(ActivityRegistrationBody activityRegistration, final DataCallback callback) {
        Call<BaseResponseBody> call = activityRegistrationApi.signout(activityRegistration);
        callList.add(call);
        final Call finalCall = call;
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(finalCall);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(finalCall);
            }
        });
        return call;
    }

    /**
     * Sends the whole set in one request. The list model overrides neither equals nor hashCode, so
     * a hash-based set keeps two distinct objects with the same id as separate elements, and both
     * are sent.
     */
    public Call confirmParticipation(Set<ActivityRegistrationListModel> activityRegistrationSet, final DataCallback callback) {
        Call<BaseResponseBody> call = activityRegistrationApi.confirmParticipation(activityRegistrationSet);
        callList.add(call);
        final Call finalCall = call;
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(finalCall);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(finalCall);
            }
        });
        return call;
    }
}
