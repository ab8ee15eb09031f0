/*
 * Sign-in screen offering phone number and password login, plus third-party login through WeChat,
 * QQ and Weibo. Each path ends in a request to userApi on the shared UserinfoPresenter, whose
 * callList collects the calls, and a successful login closes the screen. The activity is on the
 * default EventBus from onCreate until onDestroy, and it receives the WeChat response as a
 * WechatAuthEvent. QQ and Weibo results come through onActivityResult, which passes them on to the
 * Tencent SDK with qqListener and to weiboApi.
 */
package com.galbevex.android.main.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import c.s.v;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.main.me.model.Login4WechatBody;
import com.galbevex.android.main.me.model.Login4WeiboBody;
import com.galbevex.android.main.me.model.LoginBody;
import com.galbevex.android.main.me.model.LoginModel;
import com.galbevex.android.main.other.web.activity.WebActivity;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import f.l.a.e_2;
import app.mobile.core.common.event.WechatAuthEvent;
import app.mobile.core.main.me.listener.QqLoginListener;
import app.mobile.core.main.me.data.UsernameLoginCallback;
import app.mobile.core.main.me.data.UserinfoPresenter;
import app.mobile.core.main.me.data.WechatLoginCallback;
import app.mobile.core.main.me.data.WeiboLoginCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Filled in by LoginActivity_ViewBinding; the username is matched against the phone number
     * pattern in onButtonLoginClick.
     */
    public EditText editTextUsername;

    public EditText editTextPassword;

    /**
     * Created in onCreate; supplies userApi, callList and prepareLogin to every login path, and is
     * destroyed in onDestroy.
     */
    public UserinfoPresenter loginRepository;

    /**
     * One body is reused for every attempt, and each valid submit overwrites both of its fields.
     */
    public LoginBody loginBody;

    /**
     * Created only when the QQ button is clicked, so it stays null until then.
     */
    public Tencent tencent;
    /**
     * Created in onCreate and shared by the QQ login call and by the result forwarding in
     * onActivityResult.
     */
    public IUiListener qqListener;

    /**
     * Registered in onCreate; onActivityResult checks it for null before forwarding a result.
     */
    public IWBAPI weiboApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e.b.a.a.a.a(this, ContextCompat.getColor(this, R.color.colorWhite));
        setDarkStatusIcon(true);

        // Must come before any WeChat response is posted, or wechatAuthEvent never runs; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        loginRepository = new UserinfoPresenter(this);
        loginBody = new LoginBody();

        // A caller may pass text in the "requestMessage" extra, and a non-empty value is shown as
        // an error when the screen opens.
        String message = getIntent().getStringExtra("requestMessage");
        if (!TextUtils.isEmpty(message)) {
            showErrorMessage(message);
        }

        this.qqListener = new QqLoginListener(this);
        // Carries the app key, redirect URL and scope that are registered with weiboApi below.
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "all");
        this.weiboApi = WBAPIFactory.createWBAPI(this);
        this.weiboApi.registerApp(this, authInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_login;
    }

    public void onButtonCloseClick() {
        finish();
    }

    public void onButtonLoginClick() {
        v.a(this);

        String textUsername = editTextUsername.getText().toString();
        String textPassword = editTextPassword.getText().toString();

        // An empty number or one failing the pattern shows a message and returns before any
        // request; e.g. "13800138000" passes, while "12345" fails on its length.
        boolean usernameCheckResult = true;
        String sUsername = editTextUsername.getText().toString();
        if (TextUtils.isEmpty(sUsername)) {
            usernameCheckResult = false;
            showErrorMessage("手机号不能为空");
        } else if (!sUsername.matches("^1\\d{10}$")) {
            // Mobile number: 11 digits starting with 1
            usernameCheckResult = false;
            showErrorMessage("手机号格式不合法");
        }
        if (usernameCheckResult) {
            String username = editTextUsername.getText().toString();
            // Only reached when the number is valid, so an empty password is reported only after
            // the number passes.
            if (TextUtils.isEmpty(editTextPassword.getText().toString())) {
                showErrorMessage("密码不能为空");
                return;
            }
            // Stores the text read at the top of the method, not the text read again during
            // validation.
            loginBody.setUsername(textUsername);
            loginBody.setPassword(textPassword);
        } else {
            return;
        }

        // Success shows a message and closes the screen through onButtonCloseClick; failure shows
        // the server's message.
        DataCallback<LoginModel> callback = new DataCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel data) {
                showMessage("登录成功");
                onButtonCloseClick();
            }

            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        };
        // The call is created and tracked here but handed to prepareLogin inside
        // UsernameLoginCallback, together with the body and callback.
        m.b<BaseResponseBody<LoginModel>> call = loginRepository.userApi.login(loginBody);
        loginRepository.callList.add(call);
        loginRepository.prepareLogin(new UsernameLoginCallback(loginRepository, loginBody, callback, call));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the QQ login
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }

        // Every result, including the QQ one above, is also logged with both codes and passed to
        // weiboApi whenever it exists.
        if (null != weiboApi) {
            e_2.a.a("requestCode: " + requestCode + ";resultCode: " + resultCode);
            weiboApi.authorizeCallback(requestCode, resultCode, data);
        }
    }

    public void onButtonWechatClick() {
        //第三方向微信终端发送一个SendAuth.Req消息结构
        SendAuth.Req req = new SendAuth.Req();
        // Scope and state of the auth request; the answer arrives later as a WechatAuthEvent
        // handled by wechatAuthEvent.
        req.scope = "snsapi_userinfo";
        req.state = "demoapp";
        v.c_4.sendReq(req);
    }

    public void onButtonQQClick() {
        // A new instance is made on each click; login starts only when no valid session exists,
        // and an existing session shows the failure message.
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", this.qqListener);
        } else {
            showCustomMessage(R.mipmap.toast_operation_fail, "QQ登录失败");
        }
    }

    public void onButtonWeiboClick() {
        weiboApi.authorize(new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken accessToken) {
                // Only a valid token leads to a request, with its uid and access token placed in
                // Login4WeiboBody.
                if (accessToken.isSessionValid()) {
                    String uid = accessToken.getUid();
                    String token = accessToken.getAccessToken();
                    e_2.a.a(uid);
                    Login4WeiboBody body = new Login4WeiboBody();
                    body.setUid(uid);
                    body.setAccessToken(token);
                    DataCallback<LoginModel> callback = new DataCallback<LoginModel>() {
                        @Override
                        public void onSuccess(LoginModel data) {
                            showMessage("登录成功");
                            onButtonCloseClick();
                        }

                        @Override
                        public void onFail(String message) {
                            showCustomMessage(R.mipmap.toast_operation_fail, message);
                        }
                    };
                    m.b<BaseResponseBody<LoginModel>> call = loginRepository.userApi.login4Weibo(body);
                    loginRepository.callList.add(call);
                    call.a(new WeiboLoginCallback(loginRepository, callback));
                } else {
                    showCustomMessage(R.mipmap.toast_operation_fail, "微博登录失败");
                }
            }

            @Override
            public void onError(UiError error) {
                // Errors with code -7 skip the toast, but every error is still logged.
                if (error.errorCode != -7) {
                    showCustomMessage(R.mipmap.toast_operation_fail, "微博登录失败");
                }
                e_2.a.a("onError");
                String message = error.errorCode + ";" + error.errorMessage + ";" + error.errorMessage;
                e_2.a.a(message);
            }

            @Override
            public void onCancel() {
                showCustomMessage(R.mipmap.toast_operation_fail, "微博登录取消");
            }
        });
    }

    public void onButtonDouyinClick() {
        // Only shows a message; no login is attempted.
        showMessage("敬请期待");
    }

    public void onTextViewForgetPasswordClick() {
        Intent forgetPasswordIntent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(forgetPasswordIntent);
    }

    public void onTextViewRegisterClick() {
        // Finishing first takes the login screen off the back stack, so going back from
        // registration does not return here.
        finish();
        Intent registerIntent = new Intent(this, RegisterActivity.class);
        startActivity(registerIntent);
    }

    public void onTextViewUserAgreementClick() {
        Intent webIntent = new Intent(this, WebActivity.class);
        webIntent.putExtra("title", "用户协议");
        webIntent.putExtra("url", "https://demoapp.example/static/commons/user-agreement.html");
        startActivity(webIntent);
    }

    public void onTextViewPrivacyPolicyClick() {
        Intent webIntent = new Intent(this, WebActivity.class);
        webIntent.putExtra("title", "隐私政策");
        webIntent.putExtra("url", "https://demoapp.example/static/commons/privacy-policy.html");
        startActivity(webIntent);
    }

    /**
     * POSTING delivers on the thread that posted the event, so the messages below are shown on
     * that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void wechatAuthEvent(WechatAuthEvent wechatAuthEvent) {
        BaseResp resp = wechatAuthEvent.resp;
        String result;
        // Denied, unsupported and any unlisted code show the failure text, user cancel shows the
        // cancel text, and ERR_OK sends the login request instead.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "微信登录失败";
                e_2.a.a(resp.errStr);
                e_2.a.a(resp.errStr);
                e_2.a.a(resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "微信登录失败";
                e_2.a.a(resp.errStr);
                e_2.a.a(resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "微信登录取消";
                break;
            case BaseResp.ErrCode.ERR_OK: {
                // Only a SendAuth response carries the code; any other type with ERR_OK returns
                // without a request or a message.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    final String code = authResp.code;
                    Login4WechatBody body = new Login4WechatBody();
                    body.setCode(code);
                    DataCallback<LoginModel> callback = new DataCallback<LoginModel>() {
                        @Override
                        public void onSuccess(LoginModel data) {
                            showMessage("登录成功");
                            onButtonCloseClick();
                        }

                        @Override
                        public void onFail(String message) { }
                    };
                    m.b<BaseResponseBody<LoginModel>> call = loginRepository.userApi.login4Wechat(body);
                    loginRepository.callList.add(call);
                    call.a(new WechatLoginCallback(loginRepository, callback));
                }
                // Success shows no failure toast
                return;
            }
            default:
                result = "微信登录失败";
                e_2.a.a(resp.errStr);
        }

        // Reached by every branch except ERR_OK, which returns early.
        showCustomMessage(R.mipmap.toast_operation_fail, result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, and the EventBus registration from onCreate is removed last.
        loginRepository.destroy();

        EventBus.getDefault().unregister(this);
    }
}
