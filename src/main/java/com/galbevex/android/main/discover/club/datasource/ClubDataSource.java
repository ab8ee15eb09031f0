/*
 * Turns ClubApi requests into callback calls. Each method builds a Call, adds it to the inherited
 * callList, enqueues it, and removes it again once it finishes. A body code of 200 sends getData
 * to onSuccess, and any other code sends the body message to onFail. Transport failures are
 * reported to Bugly and produce a fixed network-error message. createGroup instead hands the raw
 * response or failure to a CacheDataCallback and returns nothing.
 */
package com.galbevex.android.main.discover.club.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.common.datasource.CacheDataSource;
import com.galbevex.android.main.discover.club.model.ClubBody;
import com.galbevex.android.main.discover.club.model.ClubDetailModel;
import com.galbevex.android.main.discover.club.model.ClubListModel;
import com.galbevex.android.main.discover.club.model.ClubQueryBody;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClubDataSource extends BaseDataSource {

  /**
   * Built once per instance from the shared Retrofit configuration and reused for every request.
   */
  private ClubApi clubApi;

  public ClubDataSource(Context context) {
    super(context);
    clubApi = RetrofitConfig.retrofit().create(ClubApi.class);
  }

  public Call list(ClubQueryBody body, DataCallback<PageInfo<ClubListModel>> callback) {
    Call<BaseResponseBody<PageInfo<ClubListModel>>> call = clubApi.list(body);
    // The call is added before enqueue, so it is listed for the whole time it is in flight. Both
    // completion paths remove it.
    callList.add(call);
    call.enqueue(
        new Callback<BaseResponseBody<PageInfo<ClubListModel>>>() {
          @Override
          public void onResponse(
              Call<BaseResponseBody<PageInfo<ClubListModel>>> call,
              Response<BaseResponseBody<PageInfo<ClubListModel>>> response) {
            // Success depends on the code field inside the body, not the HTTP status. For example,
            // code 200 passes getData on, while code 500 passes getMessage to onFail.
            if (response.body().getCode() == 200) {
              callback.onSuccess(response.body().getData());
            } else {
              callback.onFail(response.body().getMessage());
            }
            // Removal comes after the callback, so the call is still listed while the caller's
            // callback runs.
            callList.remove(call);
          }

          @Override
          public void onFailure(
              Call<BaseResponseBody<PageInfo<ClubListModel>>> call, Throwable t) {
            // Bugly records the throwable without rethrowing it. The caller gets a fixed message
            // rather than t's message.
            CrashReport.postCatchedException(t, Thread.currentThread());
            callback.onFail("网络异常");
            callList.remove(call);
          }
        });
    return call;
  }
  /**
   * Follows the same flow as list, but against the management list endpoint.
   */
  public Call list4Management(ClubQueryBody body, DataCallback<PageInfo<ClubListModel>> callback) {
    Call<BaseResponseBody<PageInfo<ClubListModel>>> call = clubApi.list4Management(body);
    callList.add(call);
    call.enqueue(
            new Callback<BaseResponseBody<PageInfo<ClubListModel>>>() {
              @Override
              public void onResponse(
                      Call<BaseResponseBody<PageInfo<ClubListModel>>> call,
                      Response<BaseResponseBody<PageInfo<ClubListModel>>> response) {
                if (response.body().getCode() == 200) {
                  callback.onSuccess(response.body().getData());
                } else {
                  callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
              }

              @Override
              public void onFailure(
                      Call<BaseResponseBody<PageInfo<ClubListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
              }
            });
    return call;
  }
  /**
   * Sends no request body and yields a plain list rather than a page.
   */
  public Call listAll4Management(DataCallback<List<ClubListModel>> callback) {
    Call<BaseResponseBody<List<ClubListModel>>> call = clubApi.listAll4Management();
    callList.add(call);
    call.enqueue(
            new Callback<BaseResponseBody<List<ClubListModel>>>() {
              @Override
              public void onResponse(
                      Call<BaseResponseBody<List<ClubListModel>>> call,
                      Response<BaseResponseBody<List<ClubListModel>>> response) {
                if (response.body().getCode() == 200) {
                  callback.onSuccess(response.body().getData());
                } else {
                  callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
              }

              @Override
              public void onFailure(
                      Call<BaseResponseBody<List<ClubListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
              }
            });
    return call;
  }
  /**
   * The id goes into the URL path segment.
   */
  public Call detail(Long id, DataCallback<ClubDetailModel> callback) {
    Call<BaseResponseBody<ClubDetailModel>> call = clubApi.detail(id);
    callList.add(call);
    call.enqueue(
        new Callback<BaseResponseBody<ClubDetailModel>>() {
          @Override
          public void onResponse(
              Call<BaseResponseBody<ClubDetailModel>> call,
              Response<BaseResponseBody<ClubDetailModel>> response) {
            if (response.body().getCode() == 200) {
              callback.onSuccess(response.body().getData());
            } else {
              callback.onFail(response.body().getMessage());
            }
            callList.remove(call);
          }

          @Override
          public void onFailure(Call<BaseResponseBody<ClubDetailModel>> call, Throwable t) {
            CrashReport.postCatchedException(t, Thread.currentThread());
            callback.onFail("网络异常");
            callList.remove(call);
          }
        });
    return call;
  }

  /**
   * With a raw DataCallback, the untyped body data is forwarded unchanged, whatever the server put
   * in it.
   */
  public Call add(ClubBody body, DataCallback callback) {
    Call<BaseResponseBody> call = clubApi.add(body);
    callList.add(call);
    call.enqueue(
        new Callback<BaseResponseBody>() {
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

  public Call edit(ClubBody body, DataCallback callback) {
    Call<BaseResponseBody> call = clubApi.edit(body);
    callList.add(call);
    call.enqueue(
        new Callback<BaseResponseBody>() {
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
   * Issued as an HTTP DELETE, with the id in the path.
   */
  public Call logicalDelete(Long id, DataCallback callback) {
    Call<BaseResponseBody> call = clubApi.logicalDelete(id);
    callList.add(call);
    call.enqueue(
        new Callback<BaseResponseBody>() {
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
   * Returns void, so the caller gets no handle to cancel the request, although the call is still
   * tracked in callList.
   */
  public void createGroup(Map<String, Object> body, CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>> callback) {
    Call<BaseResponseBody<String>> call = clubApi.createGroup(body);
    callList.add(call);
    call.enqueue(
        new Callback<BaseResponseBody<String>>() {
          @Override
          public void onResponse(
              Call<BaseResponseBody<String>> call, Response<BaseResponseBody<String>> response) {
            // No code check happens here: the callback gets the raw Call and Response, including
            // non-200 body codes.
            callback.onResponse(call, response);
            callList.remove(call);
          }

          @Override
          public void onFailure(Call<BaseResponseBody<String>> call, Throwable t) {
            // Failures are forwarded untouched, with no Bugly report and no substituted message.
            callback.onFailure(call, t);
            callList.remove(call);
          }
        });
  }
}
