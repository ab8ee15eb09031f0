/*
 * Wraps AssistanceApplyApi so screens receive plain success or failure callbacks. Each method
 * builds the Call, adds it to the inherited callList, enqueues it and returns it to the caller. A
 * body code of 200 forwards the payload to onSuccess and any other code forwards the server
 * message to onFail. A transport failure is reported to Bugly as a caught exception before onFail
 * gets a fixed network-error text. Only applyDetail4Personal removes its call from callList when
 * it finishes; the other calls stay in the list.
 */
package com.galbevex.android.main.discover.assistance.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyDetailModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyListModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssistanceApplyDataSource extends BaseDataSource {

    /**
     * Created once per data source from the shared Retrofit instance and used by every request
     * method here.
     */
    private AssistanceApplyApi assistanceApplyApi;

    public AssistanceApplyDataSource(Context mContext) {
        super(mContext);
        assistanceApplyApi = RetrofitConfig.retrofit().create(AssistanceApplyApi.class);
    }

    public Call list4Management(AssistanceApplyQueryBody body, DataCallback<PageInfo<AssistanceApplyListModel>> callback) {
        Call<BaseResponseBody<PageInfo<AssistanceApplyListModel>>> call = assistanceApplyApi.list4Management(body);
        // Registered before enqueue, so the call is already in callList when any response arrives.
        callList.add(call);
        // enqueue returns at once; on Android, Retrofit runs onResponse and onFailure on the main
        // thread, so the callback can touch views.
        call.enqueue(new Callback<BaseResponseBody<PageInfo<AssistanceApplyListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<AssistanceApplyListModel>>> call, Response<BaseResponseBody<PageInfo<AssistanceApplyListModel>>> response) {
                // Success is judged by the code field inside the body, not by the HTTP status
                // alone: 200 passes getData() on, and any other code passes getMessage() to
                // onFail.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<AssistanceApplyListModel>>> call, Throwable t) {
                // onFailure covers I/O errors, unparsable bodies and cancellation. A Call
                // cancelled through the returned handle also ends here, so it is reported to Bugly
                // and the caller still gets onFail.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
            }
        });
        // The returned Call lets the caller cancel this request.
        return call;
    }

    /**
     * The raw DataCallback leaves the payload type open, so onSuccess receives getData() without a
     * cast.
     */
    public Call add(AssistanceApplyBody body, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceApplyApi.add(body);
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
     * Same flow as add, sent to the edit endpoint with the same body type.
     */
    public Call edit(AssistanceApplyBody body, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceApplyApi.edit(body);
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
     * Looks up the apply for the given assistance, with the id passed straight into the path
     * segment.
     */
    public Call applyDetail4Personal(Long id, DataCallback<AssistanceApplyDetailModel> callback) {
        Call<BaseResponseBody<AssistanceApplyDetailModel>> call = assistanceApplyApi.applyDetail4Personal(id);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<AssistanceApplyDetailModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<AssistanceApplyDetailModel>> call, Response<BaseResponseBody<AssistanceApplyDetailModel>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                // Removed after the callback has run, on the error-code path as well as on
                // success.
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<AssistanceApplyDetailModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                // The failure path removes the call too, so a finished detail request does not
                // stay in callList.
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Publish, reject and logical delete send only the apply id in the path and use the same
     * code-200 check as add.
     */
    public Call publish(Long id, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceApplyApi.publish(id);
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

    public Call reject(Long id, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceApplyApi.reject(id);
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

    public Call logicalDelete(Long id, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceApplyApi.logicalDelete(id);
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
