/*
 * Gives the assistance screens one object for the assistance requests, using a Retrofit proxy
 * created for each instance. The methods come in two styles. list, list4Management, detail, add,
 * edit, logicalDelete and associatingUser send the request, add it to the inherited callList and
 * return the Call. They unwrap the envelope by its code field, and list, list4Management and
 * detail also drop their Call from callList once it finishes. The record and dynamic methods and
 * isVisible return nothing and hand a CacheDataCallback straight to Retrofit, so that callback
 * does all parsing and error handling.
 */
package com.galbevex.android.main.discover.assistance.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.common.datasource.CacheDataSource;
import com.galbevex.android.main.discover.assistance.model.AddRecordBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceAssociatingUserBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceDetailModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceListModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceQueryBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceRecordsBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceRecordsResponse;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssistanceDataSource extends BaseDataSource {

    /**
     * Proxy created from RetrofitConfig's Retrofit instance at construction, so every method below
     * sends requests through it.
     */
    private AssistanceApi assistanceApi = RetrofitConfig.retrofit().create(AssistanceApi.class);

    public AssistanceDataSource(Context context) {
        super(context);
    }

    /**
     * Posts the query body unchanged, so filters come only from body, and one page of results
     * comes back inside a PageInfo.
     */
    public Call list(AssistanceQueryBody body, DataCallback<PageInfo<AssistanceListModel>> callback) {
        Call<BaseResponseBody<PageInfo<AssistanceListModel>>> call = assistanceApi.list(body);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<AssistanceListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<AssistanceListModel>>> call, Response<BaseResponseBody<PageInfo<AssistanceListModel>>> response) {
                // The data is passed on as received: if the server sends code 200 with no data,
                // onSuccess gets null.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                // This runs after the callback, so the Call is still in callList while onSuccess
                // or onFail executes.
                callList.remove(call);
            }
            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<AssistanceListModel>>> call, Throwable t) {
                // The current thread is reported along with the throwable, so the crash report
                // shows which thread handled the failure.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("\u7f51\u7edc\u5f02\u5e38");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Same request, unwrapping and cleanup as list, but against the list4Management endpoint; both
     * take AssistanceQueryBody and yield a PageInfo of AssistanceListModel.
     */
    public Call list4Management(AssistanceQueryBody body, DataCallback<PageInfo<AssistanceListModel>> callback) {
        Call<BaseResponseBody<PageInfo<AssistanceListModel>>> call = assistanceApi.list4Management(body);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<AssistanceListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<AssistanceListModel>>> call, Response<BaseResponseBody<PageInfo<AssistanceListModel>>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }
            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<AssistanceListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("\u7f51\u7edc\u5f02\u5e38");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Loads one assistance item by id; the typed callback receives the AssistanceDetailModel taken
     * from the envelope's data field.
     */
    public Call detail(Long id, DataCallback<AssistanceDetailModel> callback) {
        Call<BaseResponseBody<AssistanceDetailModel>> call = assistanceApi.detail(id);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<AssistanceDetailModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<AssistanceDetailModel>> call, Response<BaseResponseBody<AssistanceDetailModel>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }
            @Override
            public void onFailure(Call<BaseResponseBody<AssistanceDetailModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("\u7f51\u7edc\u5f02\u5e38");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * add and edit both take an AssistanceBody, so only the API method chosen here decides which
     * server action runs.
     */
    public Call add(AssistanceBody body, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceApi.add(body);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                // The raw DataCallback means onSuccess receives the envelope's data as an untyped
                // object.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
            }
            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("\u7f51\u7edc\u5f02\u5e38");
            }
        });
        return call;
    }

    public Call edit(AssistanceBody body, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceApi.edit(body);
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
                callback.onFail("\u7f51\u7edc\u5f02\u5e38");
            }
        });
        return call;
    }

    /**
     * Sends only the id; the raw callback gets whatever data the server returns and has to cast it
     * itself.
     */
    public Call logicalDelete(Long id, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceApi.logicalDelete(id);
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
                callback.onFail("\u7f51\u7edc\u5f02\u5e38");
            }
        });
        return call;
    }

    /**
     * Same unwrapping as add, with an AssistanceAssociatingUserBody sent as the request body.
     */
    public Call associatingUser(AssistanceAssociatingUserBody body, DataCallback callback) {
        Call<BaseResponseBody> call = assistanceApi.associatingUser(body);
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
                callback.onFail("\u7f51\u7edc\u5f02\u5e38");
            }
        });
        return call;
    }

    /**
     * The caller's CacheDataCallback is passed straight to enqueue, so it must itself be the
     * Retrofit Callback for this response type; this method checks no code and reports no failure.
     */
    public void addRecord(AddRecordBody body, CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>> callback) {
        Call<BaseResponseBody<String>> call = assistanceApi.addRecord(body);
        callList.add(call);
        // enqueue returns at once, and because this method returns void, the caller never gets the
        // Call to hold or cancel.
        call.enqueue(callback);
    }


    /**
     * Sends an AssistanceRecordsBody and gets back a PageInfo of AssistanceRecordsResponse;
     * getDynamics uses the same two types, so records and dynamics share paging and item models.
     */
    public void getRecords(AssistanceRecordsBody body, CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>> callback) {
        Call<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>> call = assistanceApi.getRecords(body);
        callList.add(call);
        call.enqueue(callback);
    }

    /**
     * Returns an AddRecordBody, the same type addRecord sends, so a fetched record has the same
     * shape as one being added.
     */
    public void getRecordDetail(String id, CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<AddRecordBody>> callback) {
        Call<BaseResponseBody<AddRecordBody>> call = assistanceApi.getRecordDetail(id);
        callList.add(call);
        call.enqueue(callback);
    }

    /**
     * Ids in the record and dynamic methods are Strings, whereas detail and logicalDelete take
     * Long ids.
     */
    public void delRecord(String id, CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>> callback) {
        Call<BaseResponseBody<String>> call = assistanceApi.delRecord(id);
        callList.add(call);
        call.enqueue(callback);
    }

    /**
     * Mirrors addRecord, sending the same AddRecordBody type to the dynamic endpoint with a String
     * payload in the reply.
     */
    public void addDynamic(AddRecordBody body, CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>> callback) {
        Call<BaseResponseBody<String>> call = assistanceApi.addDynamic(body);
        callList.add(call);
        call.enqueue(callback);
    }

    public void getDynamics(AssistanceRecordsBody body, CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>> callback) {
        Call<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>> call = assistanceApi.getDynamics(body);
        callList.add(call);
        call.enqueue(callback);
    }
    /**
     * Mirrors getRecordDetail for dynamics and likewise returns an AddRecordBody.
     */
    public void getDynamicDetail(String id, CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<AddRecordBody>> callback) {
        Call<BaseResponseBody<AddRecordBody>> call = assistanceApi.getDynamicDetail(id);
        callList.add(call);
        call.enqueue(callback);
    }

    /**
     * Mirrors delRecord; the String payload goes to the callback unparsed.
     */
    public void delDynamic(String id, CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>> callback) {
        Call<BaseResponseBody<String>> call = assistanceApi.delDynamic(id);
        callList.add(call);
        call.enqueue(callback);
    }

    /**
     * The state and the assistance id are passed to the API. The answer arrives as a String
     * payload inside BaseResponseBody.
     */
    public void isVisible(String state,String id, CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>> callback) {
        // state and id are both Strings and are passed in that order, so swapping them would still
        // compile but send each value in the wrong place.
        Call<BaseResponseBody<String>> call = assistanceApi.isVisible(state,id);
        callList.add(call);
        call.enqueue(callback);
    }
}
