/*
 * Declares the Retrofit endpoints for registration, password login, SMS codes, password and phone
 * changes, profile reads and edits, identity verification and third-party sign-in. register, login
 * and each third-party login return a LoginModel inside BaseResponseBody. Each bind call posts the
 * same body type as its matching login but returns no typed payload. A request runs only when the
 * caller executes or enqueues the returned Call, against the base URL of the Retrofit instance
 * that creates the interface.
 */
package com.galbevex.android.main.common.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.main.common.body.BindPhoneBody;
import com.galbevex.android.main.common.body.ForgetPasswordBody;
import com.galbevex.android.main.common.body.Login4DouyinBody;
import com.galbevex.android.main.common.body.Login4QQBody;
import com.galbevex.android.main.common.body.Login4WechatBody;
import com.galbevex.android.main.common.body.Login4WeiboBody;
import com.galbevex.android.main.common.body.LoginBody;
import com.galbevex.android.main.common.body.UserBody;
import com.galbevex.android.main.common.model.LoginModel;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.me.model.ChangePasswordBody;
import com.galbevex.android.main.me.model.ChangePhoneBody;
import com.galbevex.android.main.me.model.DynamicKeyModel;
import com.galbevex.android.main.me.model.IdentifyAutheModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Only logout, getDynamicKey and me are GET requests; all other methods post. The phone number for
 * the two SMS calls and the key for getId go into the URL path, which Retrofit URL-encodes by
 * default, rather than into a body. edit targets the same path with the same UserBody as
 * CommonApi.editUserInfo. Login4DouyinBody declares no fields, so the Douyin login and bind calls
 * carry no fields of their own. identifyAuthe sends an IdentifyAutheModel and receives one back.
 */
public interface LoginApi {

    /**
     * 注册
     * @return
     */
    @POST("api/app/register")
    Call<BaseResponseBody<LoginModel>> register(@Body LoginBody loginBody);

    /**
     * 登出
     * @return
     */
    @GET("api/app/logout")
    Call<BaseResponseBody> logout();

    /**
     * 登录
     * @return
     */
    @POST("api/app/login")
    Call<BaseResponseBody<LoginModel>> login(@Body LoginBody loginBody);

    /**
     * 发送验证码
     * @return
     */
    @POST("api/app/sendSms/{phone}")
    Call<BaseResponseBody> sendSms(@Path("phone") String phone);

    /**
     * 修改密码
     * @return
     */
    @POST("api/app/changePassword")
    Call<BaseResponseBody> changePassword(@Body ChangePasswordBody body);

    /**
     * 忘记密码
     * @return
     */
    @POST("api/app/forgetPassword")
    Call<BaseResponseBody> forgetPassword(@Body ForgetPasswordBody body);

    /**
     * 获取动态key
     * @return
     */
    @GET("api/dynamicKey")
    Call<BaseResponseBody<DynamicKeyModel>> getDynamicKey();

    /**
     * 修改手机号验证码
     * @return
     */
    @POST("api/app/sendSms4ChangePhone/{phone}")
    Call<BaseResponseBody> sendSms4ChangePhone(@Path("phone") String phone);

    /**
     * 修改手机号
     * @return
     */
    @POST("api/app/changePhone")
    Call<BaseResponseBody> changePhone(@Body ChangePhoneBody body);
    /**
     * 修改个人资料
     * @return
     */
    @POST("api/app/me/edit")
    Call<BaseResponseBody> edit(@Body UserBody info);

    /**
     * 个人资料
     * @return
     */
    @GET("api/app/me")
    Call<BaseResponseBody<MeModel>> me();


    /*
    * 根据key获取用户ID*/
    @POST("api/app/getId/{key}")
    Call<BaseResponseBody<Long>> getId(@Path("key") String key);
    /**
     * 获取腾讯IM签名
     * @return
     */
    @POST("api/app/getTencentIMSig")
    Call<BaseResponseBody<String>> getTencentIMSig();

    /**
     * 第三方登录微信
     * @return
     */
    @POST("api/app/thirdparty/login4Wechat")
    Call<BaseResponseBody<LoginModel>> login4Wechat(@Body Login4WechatBody loginBody);

    /**
     * 绑定第三方微信
     * @return
     */
    @POST("api/app/thirdparty/bindWechat")
    Call<BaseResponseBody> bindWechat(@Body Login4WechatBody loginBody);

    /**
     * 第三方登录QQ
     * @return
     */
    @POST("api/app/thirdparty/login4QQ")
    Call<BaseResponseBody<LoginModel>> login4QQ(@Body Login4QQBody loginBody);

    /**
     * 绑定第三方QQ
     * @return
     */
    @POST("api/app/thirdparty/bindQQ")
    Call<BaseResponseBody> bindQQ(@Body Login4QQBody loginBody);

    /**
     * 第三方登录微博
     * @return
     */
    @POST("api/app/thirdparty/login4Weibo")
    Call<BaseResponseBody<LoginModel>> login4Weibo(@Body Login4WeiboBody loginBody);

    /**
     * 绑定第三方微博
     * @return
     */
    @POST("api/app/thirdparty/bindWeibo")
    Call<BaseResponseBody> bindWeibo(@Body Login4WeiboBody loginBody);

    /**
     * 第三方登录抖音
     * @return
     */
    @POST("api/app/thirdparty/login4Douyin")
    Call<BaseResponseBody<LoginModel>> login4Douyin(@Body Login4DouyinBody loginBody);

    /**
     * 绑定第三方抖音
     * @return
     */
    @POST("api/app/thirdparty/bindDouyin")
    Call<BaseResponseBody> bindDouyin(@Body Login4DouyinBody loginBody);
    /**
     * 身份认证
     * @return
     */
    @POST("api/app/me/identifyAuthe")
    Call<BaseResponseBody<IdentifyAutheModel>> identifyAuthe(@Body IdentifyAutheModel loginBody);

    /**
     * Posts a BindPhoneBody to the bind-phone path. The response declares no payload type, so
     * callers can read the outcome only from the wrapper itself.
     */
    @POST("api/app/bindPhone")
    Call<BaseResponseBody> bindPhone(@Body BindPhoneBody body);
}
