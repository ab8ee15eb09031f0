package com.galbevex.android.main.home.activity.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationBody;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationDetailModel;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationListModel;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationQueryBody;

import java.util.Set;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 活动报名api
 */
public interface ActivityRegistrationApi {

    /**
     * 取消登记
     *
     * @param activityRegistrationId 活动报名id
     */
    @POST("api/app/activity/registration/cancelRegister/{id}")
    Call<BaseResponseBody> cancelRegister(@Path("id") Long activityRegistrationId);

    /**
     * 确认参与
     */
    @POST("api/app/activity/registration/confirmParticipation")
    Call<BaseResponseBody> confirmParticipation(@Body Set<ActivityRegistrationListModel> list);

    /**
     * 查询报名活动
     */
    @POST("api/app/activity/registration/list")
    Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> list(@Body ActivityRegistrationQueryBody queryBody);

    /**
     * 查询活动管理
     */
    @POST("api/app/activity/registration/list4Management")
    Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> list4Management(@Body ActivityRegistrationQueryBody queryBody);

    /**
     * 查询我参与的活动
     */
    @POST("api/app/activity/registration/listParticipation")
    Call<BaseResponseBody<PageInfo<ActivityRegistrationListModel>>> listParticipation(@Body ActivityRegistrationQueryBody queryBody);

    /**
     * 报名
     *
     * @param activityId 活动id
     */
    @POST("api/app/activity/registration/register/{id}")
    Call<BaseResponseBody> register(@Path("id") Long activityId);

    /**
     * 获取个人活动报名详情
     *
     * @param activityId        活动id
     * @param participantUserId 参与用户id
     */
    @GET("api/app/activity/registration/detail/{id}/personal/{uid}")
    Call<BaseResponseBody<ActivityRegistrationDetailModel>> registrationDetail4Personal(@Path("id") Long activityId, @Path("uid") Long participantUserId);

    /**
     * 签到
     */
    @POST("api/app/activity/registration/signin")
    Call<BaseResponseBody> signin(@Body ActivityRegistrationBody body);

    /**
     * 签出
     */
    @POST("api/app/activity/registration/signout")
    Call<BaseResponseBody> signout(@Body ActivityRegistrationBody body);

    /**
     * 临时登记
     *
     * @param activityId 活动id
     */
    @POST("api/app/activity/registration/tempRegister/{id}")
    Call<BaseResponseBody> tempRegister(@Path("id") Long activityId);
}
