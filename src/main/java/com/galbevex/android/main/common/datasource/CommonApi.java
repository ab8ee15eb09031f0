/*
 * Declares the Retrofit endpoints for the app's shared account, messaging, payment, region and
 * activity-listing requests. Each method only builds a Call: nothing is sent until the caller
 * executes or enqueues it. The relative paths resolve against the base URL of the Retrofit
 * instance that creates the interface. Every response is wrapped in BaseResponseBody, with the
 * payload type given as its type argument. All endpoints use POST except the region list, which is
 * a GET, so reads as well as writes are posted here.
 */
package com.galbevex.android.main.common.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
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

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommonApi {

    /**
     * 版本检测
     * @return
     */
    @POST("api/app/getVersion")
    Call<BaseResponseBody<Map<String,String>>> getVersion();

    /**
     * 获取我的充值次数记录
     * @param pageQuery
     * @return
     */
    @POST("api/app/recharge/log")
    Call<BaseResponseBody<PageInfo<RechargeRecordModel>>> getRechargeRecordList(@Body PageQuery pageQuery);

    /**
     * 充值次数
     * @param money
     * @return
     */
    @POST("api/app/pay/buyFinder")
    Call<BaseResponseBody<WeChatPayOrderModel>> buyRechargeTimes(@Query("money") String money);

    /**
     * 修改义工编号
     * @param body
     * @return
     */
    @POST("api/app/me/changeVolunteerNum")
    Call<BaseResponseBody<Integer>> changeVolunteerNum(@Body VolunteerNoBody body);

    /**
     * 获取城市，区县数据
     * @return
     */
    @GET("api/region/listAll")
    Call<BaseResponseBody<RegionStackModel>> getCityData();

    /**
     * 获取其他用户信息
     * @return
     */
    @POST("api/app/getOspnData/{id}")
    Call<BaseResponseBody<MeModel>> getOtherInfo(@Path("id") String id);

    /**
     * 获取用户内部ID
     * @return
     */
    @POST("api/app/findOspnUserId")
    Call<BaseResponseBody<Long>> getUserId(@Body OspnBody body);

    /**
     * 获取用户内部信息
     * @return
     */
    @POST("api/app/findOspnUser")
    Call<BaseResponseBody> getOspn(@Body OspnBody body);

    /**
     * 上传通讯录
     * @param params
     * @return
     */
    @POST("api/app/findUserByIpa")
    Call<BaseResponseBody<List<ContactsBody>>> uploadContacts(@Body Map<String,Object> params);

    /**
     * 获取义工审核状态
     * @return
     */
    @POST("api/app/me/VolunteerStatus")
    Call<BaseResponseBody<Boolean>> getVolunteerCheckState();

    /**
     * 获取比对使用次数
     * @return
     */
    @POST("api/app/finder/comparison/getUse")
    Call<BaseResponseBody<FinderComparisonUseModel>> getFinderComparisonUseData();

    /**
     * 获取比对是否可以使用
     * @return
     */
    @POST("api/app/finder/comparison/usable")
    Call<BaseResponseBody<Boolean>> getFinderComparisonUsable();

    /**
     * 修改个人资料
     * @return
     */
    @POST("api/app/me/edit")
    Call<BaseResponseBody> editUserInfo(@Body UserBody info);

    /**
     * 修改系统消息已读状态
     * @return
     */
    @POST("api/app/message/isSee")
    Call<BaseResponseBody> changeSystemMessageReadState();

    /**
     * 获取系统未读消息数
     * @return
     */
    @POST("api/app/message/getCount")
    Call<BaseResponseBody<Integer>> getSystemMessageCount();

    /**
     * 获取系统消息列表
     * @param pageQuery
     * @return
     */
    @POST("api/app/message/getMsg")
    Call<BaseResponseBody<PageInfo<SysMessageModel>>> getSystemMessageList(@Body PageQuery pageQuery);

    /**
     * 修改问题反馈消息已读状态
     * @return
     */
    @POST("api/app/issue/isHandled")
    Call<BaseResponseBody> changeIssueMessageReadState(@Query("id") Long id);

    /**
     * 获取问题反馈未处理消息数
     * @return
     */
    @POST("api/app/issue/count")
    Call<BaseResponseBody<Integer>> getIssueMessageCount();

    /**
     * 创建举报/投诉记录
     * @return
     */
    @POST("api/app/complain/add")
    Call<BaseResponseBody> submitComplaintData(@Body ComplaintBody body);

    /**
     * 我参与的活动列表
     * @param pageQuery
     * @return
     */
    @POST("api/app/activity/listRegistered5Personal")
    Call<BaseResponseBody<PageInfo<ActivityListModel>>> getActivitiesInvolvedList(@Body PageUserQuery pageQuery);

    /**
     * 我管理的活动列表
     * @param pageQuery
     * @return
     */
    @POST("api/app/activity/list5Management")
    Call<BaseResponseBody<PageInfo<ActivityListModel>>> getActivitiesPublishedList(@Body PageUserQuery pageQuery);

    /**
     * 我管理的社团列表
     * @param pageQuery
     * @return
     */
    @POST("api/app/club/list5Management")
    Call<BaseResponseBody<PageInfo<ClubListModel>>> getCorporationInvolvedList(@Body PageUserQuery pageQuery);
}
