/*
 * Turns the endpoints of the CommonApi Retrofit interface into asynchronous methods that screens
 * call with a DataCallback. Each method gets a Call from the proxy, records it in the inherited
 * callList, enqueues it, and unpacks the server envelope in the response handler: envelope code
 * 200 goes to onSuccess with the data, and any other code goes to onFail with the server's
 * message. A transport or parsing failure is sent to Bugly's CrashReport and reported to the
 * caller with a fixed text. Both handlers take the call back out of callList, so the list holds
 * only requests that are still pending. getVersionInfo is the exception: it gives the caller's
 * callback the raw Retrofit response.
 */
package com.galbevex.android.main.common.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.base.pagination.PageQuery;
import com.galbevex.android.common.base.pagination.PageUserQuery;
import com.galbevex.android.main.common.body.ComplaintBody;
import com.galbevex.android.main.common.body.OspnBody;
import com.galbevex.android.main.common.body.UserBody;
import com.galbevex.android.main.common.body.VolunteerNoBody;
import com.galbevex.android.main.common.model.FinderComparisonUseModel;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.common.model.RechargeRecordModel;
import com.galbevex.android.main.common.model.SysMessageModel;
import com.galbevex.android.main.common.model.WeChatPayOrderModel;
import com.galbevex.android.main.discover.club.model.ClubListModel;
import com.galbevex.android.main.home.activity.model.ActivityListModel;
import com.galbevex.android.main.home.activity.model.ContactsBody;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance owns one CommonApi proxy. Its methods share only that proxy and the inherited
 * callList, to which every method adds its request before sending it.
 */
public class CommonDataSource extends BaseDataSource {

    /**
     * Java runs this initialiser right after super(context) returns. Retrofit builds the proxy
     * from CommonApi's annotations, and every method below creates its Call from it.
     */
    private CommonApi commonApi = RetrofitConfig.retrofit().create(CommonApi.class);

    public CommonDataSource(Context context) {
        // The Context is passed up to BaseDataSource; this class keeps no reference of its own.
        super(context);
    }

    /**
     * The caller's CacheDataCallback is handed straight to enqueue, so it receives the raw
     * Retrofit response and failure. None of the code-200 check, the Bugly report or the callList
     * removal that the other methods do happens in this method.
     */
    public void getVersionInfo(CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<Map<String, String>>> callback) {
        Call<BaseResponseBody<Map<String, String>>> call = commonApi.getVersion();
        // The call is added before enqueue so that it is already tracked when a handler removes
        // it. Adding it after enqueue could let a fast response remove it first, which would leave
        // a stale entry.
        callList.add(call);
        call.enqueue(callback);
    }

    /**
     * 获取城市数据
     * @param callback 请求回调
     * @return Call
     */
    @SuppressWarnings({"UnusedReturnValue", "unused"})
    public Call getCityData(final DataCallback<RegionStackModel> callback) {
        // This is the template every method below repeats. Only the endpoint, its arguments and
        // the data type change.
        Call<BaseResponseBody<RegionStackModel>> call = commonApi.getCityData();
        callList.add(call);
        // The anonymous Callback captures the caller's callback and this data source's callList.
        // Both must stay reachable until Retrofit delivers one of the two handlers.
        call.enqueue(new Callback<BaseResponseBody<RegionStackModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<RegionStackModel>> call, Response<BaseResponseBody<RegionStackModel>> response) {
                // getCode() is the envelope's own status, not the HTTP status. An envelope with
                // code 200 and a RegionStackModel leads to onSuccess(model). One with code 500 and
                // message "x", or any other non-200 code, leads to onFail("x").
                if (response.body().getCode() == 200) {
                    // A null callback is allowed here: the request still runs and is still removed
                    // from callList, but its result is dropped.
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // Removal runs after the callback on both branches. The handler's call parameter
                // is the instance Retrofit hands back, which is the one added to callList.
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<RegionStackModel>> call, Throwable t) {
                // The throwable is recorded as a caught exception with the current thread, so the
                // app keeps running and the failure still appears in crash reporting.
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    // No server message exists on this path, so the caller always gets the same
                    // fixed text whatever the cause.
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        // The returned Call is the instance tracked in callList, so a caller can hold it to cancel
        // the request.
        return call;
    }

    // 获取志愿者审核状态
    public Call getVolunteerCheckState(final DataCallback<Boolean> callback) {
        // This follows the getCityData flow. On code 200 the Boolean from the envelope is passed
        // to onSuccess unchanged, so the receiver should expect whatever value the envelope
        // carried, null included.
        Call<BaseResponseBody<Boolean>> call = commonApi.getVolunteerCheckState();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<Boolean>> call, Response<BaseResponseBody<Boolean>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<Boolean>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 修改志愿者编号
    public Call changeVolunteerNum(VolunteerNoBody body, final DataCallback<Integer> callback) {
        // The VolunteerNoBody is sent as given. On code 200 the Integer the server returns reaches
        // onSuccess unchanged, and any other code yields the server's message through onFail.
        Call<BaseResponseBody<Integer>> call = commonApi.changeVolunteerNum(body);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<Integer>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<Integer>> call, Response<BaseResponseBody<Integer>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<Integer>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 提交投诉
    public Call submitComplaintData(ComplaintBody body, final DataCallback callback) {
        // With the raw BaseResponseBody and raw DataCallback, getData() is an untyped Object here.
        // The receiver must cast whatever the server placed in data, if it reads it at all.
        Call<BaseResponseBody> call = commonApi.submitComplaintData(body);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 系统消息列表
    public Call getSystemMessageList(PageQuery pageQuery, final DataCallback<PageInfo<SysMessageModel>> callback) {
        // The PageQuery decides which page the server returns. The PageInfo from a code 200
        // envelope is forwarded without looking at its contents, so an empty page still arrives
        // through onSuccess.
        Call<BaseResponseBody<PageInfo<SysMessageModel>>> call = commonApi.getSystemMessageList(pageQuery);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<SysMessageModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<SysMessageModel>>> call, Response<BaseResponseBody<PageInfo<SysMessageModel>>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<SysMessageModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 系统消息个数
    public Call getSystemMessageCount(final DataCallback<Integer> callback) {
        // The count comes from the server's envelope. Nothing here caches it or adds it to other
        // counts, so each call makes a fresh request.
        Call<BaseResponseBody<Integer>> call = commonApi.getSystemMessageCount();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<Integer>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<Integer>> call, Response<BaseResponseBody<Integer>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<Integer>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 系统消息阅读状态改变
    public Call changeSystemMessageReadState(final DataCallback callback) {
        // No argument is sent, so the server decides which messages change state. Success carries
        // whatever untyped data the envelope holds.
        Call<BaseResponseBody> call = commonApi.changeSystemMessageReadState();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 我的发布消息个数
    public Call getIssueMessageCount(final DataCallback<Integer> callback) {
        // This is the same pattern as getSystemMessageCount, with an Integer count delivered as it
        // came from the envelope on code 200.
        Call<BaseResponseBody<Integer>> call = commonApi.getIssueMessageCount();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<Integer>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<Integer>> call, Response<BaseResponseBody<Integer>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<Integer>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 我的发布消息阅读状态改变
    public Call changeIssueMessageReadState(Long issueId, final DataCallback callback) {
        // issueId is forwarded as given, with no null check made here.
        Call<BaseResponseBody> call = commonApi.changeIssueMessageReadState(issueId);
        // The call is tracked and released exactly as in the other methods. The raw callback
        // receives untyped data on code 200.
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 寻亲比对是否可用
    public Call getFinderComparisonUsable(final DataCallback<Boolean> callback) {
        // The Boolean flag comes straight from the envelope. Apart from checking code 200, this
        // method reads nothing of the response.
        Call<BaseResponseBody<Boolean>> call = commonApi.getFinderComparisonUsable();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<Boolean>> call, Response<BaseResponseBody<Boolean>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<Boolean>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 寻亲比对获取使用信息
    public Call getFinderComparisonUseData(final DataCallback<FinderComparisonUseModel> callback) {
        // The FinderComparisonUseModel is forwarded as built from the response, with no checks on
        // its fields.
        Call<BaseResponseBody<FinderComparisonUseModel>> call = commonApi.getFinderComparisonUseData();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<FinderComparisonUseModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<FinderComparisonUseModel>> call, Response<BaseResponseBody<FinderComparisonUseModel>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<FinderComparisonUseModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 获取充值的微信订单
    public Call buyRechargeTimes(String num, final DataCallback<WeChatPayOrderModel> callback) {
        // num is passed to the API as the same String, unparsed and unchecked. On code 200 the
        // WeChatPayOrderModel goes to the caller, which must start any payment step with it.
        Call<BaseResponseBody<WeChatPayOrderModel>> call = commonApi.buyRechargeTimes(num);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<WeChatPayOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<WeChatPayOrderModel>> call, Response<BaseResponseBody<WeChatPayOrderModel>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<WeChatPayOrderModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 充值记录列表
    public Call getRechargeRecordList(PageQuery pageQuery, final DataCallback<PageInfo<RechargeRecordModel>> callback) {
        // This has the same paging shape as getSystemMessageList: the PageQuery picks the page,
        // and the PageInfo of RechargeRecordModel is forwarded as received.
        Call<BaseResponseBody<PageInfo<RechargeRecordModel>>> call = commonApi.getRechargeRecordList(pageQuery);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<RechargeRecordModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<RechargeRecordModel>>> call, Response<BaseResponseBody<PageInfo<RechargeRecordModel>>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<RechargeRecordModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 获取他人信息
    public Call getOtherInfo(String id, final DataCallback<MeModel> callback) {
        // From here to getUserId, and again in uploadContacts, the callback is invoked with no
        // null check. A caller must pass a non-null DataCallback, or the handler throws when it
        // reaches the callback.
        Call<BaseResponseBody<MeModel>> call =commonApi.getOtherInfo(id);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<MeModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<MeModel>> call, Response<BaseResponseBody<MeModel>> response) {
                if (response.body().getCode() == 200) {
                    // The MeModel is taken into a local only to pass it on. It is not stored
                    // anywhere in this class.
                    MeModel model = response.body().getData();
                    callback.onSuccess(model);
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<MeModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("请求异常");
                callList.remove(call);
            }
        });
        return call;
    }

    //编辑用户信息
    public Call editUserInfo(UserBody body, final DataCallback callback) {
        // The UserBody is sent unchanged. On code 200 the raw callback gets the envelope data as
        // an untyped Object, and it must not be null (see getOtherInfo).
        Call<BaseResponseBody> call =commonApi.editUserInfo(body);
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
                callback.onFail("请求异常");
                callList.remove(call);
            }
        });
        return call;
    }

    //获取ospn
    public Call getOspn(OspnBody body,final  DataCallback callback) {
       // The OspnBody is posted as given. The result travels through the raw callback as an
       // untyped Object, and the callback is called without a null check.
       Call<BaseResponseBody> call =commonApi.getOspn(body);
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
                callback.onFail("请求异常");
                callList.remove(call);
            }
        });
        return call;
    }

    //获取userId
    public Call getUserId(OspnBody body,final  DataCallback callback) {
        // This takes the same OspnBody argument as getOspn, but the response is typed as a Long
        // user id. Because the callback is raw, onSuccess still receives it as an Object to be
        // cast to Long.
        Call<BaseResponseBody<Long>> call =commonApi.getUserId(body);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<Long>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<Long>> call, Response<BaseResponseBody<Long>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<Long>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("请求异常");
                callList.remove(call);
            }
        });
        return call;
    }

    // 获取发起的活动列表
    public Call getActivitiesPublishedList(PageUserQuery params, final DataCallback<PageInfo<ActivityListModel>> callback) {
        // The null guards come back from here. The PageUserQuery is sent as the request argument,
        // and the PageInfo of ActivityListModel is forwarded unchanged on code 200.
        Call<BaseResponseBody<PageInfo<ActivityListModel>>> call= commonApi.getActivitiesPublishedList(params);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ActivityListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ActivityListModel>>> call, Response<BaseResponseBody<PageInfo<ActivityListModel>>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ActivityListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 获取参与的活动列表
    public Call getActivitiesInvolvedList(PageUserQuery params, final DataCallback<PageInfo<ActivityListModel>> callback) {
        // This matches getActivitiesPublishedList in argument, result type and handling. The two
        // differ only in the endpoint they call.
        Call<BaseResponseBody<PageInfo<ActivityListModel>>> call= commonApi.getActivitiesInvolvedList(params);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ActivityListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ActivityListModel>>> call, Response<BaseResponseBody<PageInfo<ActivityListModel>>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ActivityListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    // 获取参与的组织列表
    public Call getCorporationInvolvedList(PageUserQuery params, final DataCallback<PageInfo<ClubListModel>> callback) {
        // The same PageUserQuery paging is used, with the page typed as ClubListModel. Success and
        // failure handling match the two activity-list methods.
        Call<BaseResponseBody<PageInfo<ClubListModel>>> call= commonApi.getCorporationInvolvedList(params);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<PageInfo<ClubListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<PageInfo<ClubListModel>>> call, Response<BaseResponseBody<PageInfo<ClubListModel>>> response) {
                if (response.body().getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<PageInfo<ClubListModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (callback != null) {
                    callback.onFail("请求异常");
                }
                callList.remove(call);
            }
        });
        return call;
    }

    //上传通讯录
    public Call uploadContacts(Map<String, Object> params, final DataCallback<List<ContactsBody>> callback) {
        // The params map is passed to the API as given, and this method neither reads nor copies
        // it. On code 200 the List of ContactsBody goes to a callback that must be non-null.
        Call<BaseResponseBody<List<ContactsBody>>> call =commonApi.uploadContacts(params);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<ContactsBody>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<ContactsBody>>> call, Response<BaseResponseBody<List<ContactsBody>>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<ContactsBody>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                // This failure text differs from the "请求异常" used by every other method, so a
                // caller comparing failure strings sees a different value here.
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }
}
