/*
 * Runs the login screen: phone-and-password login plus QQ, Weibo and WeChat sign-in, each ending
 * in a call on the shared LoginDataSource and, on success, in loginSucceed. Password login
 * requires the agreement checkbox and passes checkUsername and checkPassword before filling
 * loginBody. QQ and Weibo results come back through SDK callbacks that onActivityResult feeds.
 * WeChat's result arrives as a WechatAuthEvent on EventBus, so the activity registers in onCreate
 * and unregisters in onDestroy. initData must run in onCreate, since it creates the data source,
 * the QQ listener and the Weibo API that the handlers use.
 */
package com.galbevex.android.main.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.logger.Logger;
import com.galbevex.android.BuildConfig;
import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.eventbus.WechatAuthEvent;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.common.util.WechatUtil;
import com.galbevex.android.main.common.body.Login4QQBody;
import com.galbevex.android.main.common.body.Login4WechatBody;
import com.galbevex.android.main.common.body.Login4WeiboBody;
import com.galbevex.android.main.common.body.LoginBody;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.LoginModel;
import com.galbevex.android.main.other.web.activity.WebActivity;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Static flag set true in onCreate and false in onDestroy, shared by all instances.
     */
    public static boolean isRunning = false;

    @BindView(R.id.editText_login_username)
    EditText editTextUsername;
    @BindView(R.id.editText_login_password)
    EditText editTextPassword;
    @BindView(R.id.textView_login_tips1)
    CheckBox checkAgree;

    private LoginBody loginBody;
    private LoginDataSource loginDataSource;

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        setDarkStatusIcon(true);
        isRunning = true;
        // Registration is what lets wechatAuthEvent receive the WeChat result; onDestroy removes
        // it.
        EventBus.getDefault().register(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        super.onDestroy();
        loginDataSource.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaced by a new instance on each QQ button tap.
     */
    private Tencent mTencent;
    /**
     * Built in initData and shared by the QQ login call and onActivityResult, so both paths report
     * to the same handler.
     */
    private IUiListener iUiListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 11101 are handed to the QQ SDK.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        }
        // Every result goes to Weibo once wbapi exists, whatever its request code.
        if (wbapi != null) {
            Logger.d("requestCode: " + requestCode + ";" + "resultCode: " + resultCode);
            wbapi.authorizeCallback(requestCode, resultCode, data);
        }
    }

    private IWBAPI wbapi;

    private void initData() {
        loginDataSource = new LoginDataSource(this);
        loginBody = new LoginBody();

        // An optional message from the starting Intent is shown as an error; an absent or empty
        // extra shows nothing.
        String requestMessage = getIntent().getStringExtra("requestMessage");
        if (!TextUtils.isEmpty(requestMessage)) showErrorMessage(requestMessage);

        iUiListener = new IUiListener() {

            @Override
            public void onComplete(Object response) {
                // Treats the response as a JSONObject; only ret 0 goes on to send openid and
                // access_token to the server through login4QQ.
                JSONObject jsonObject = (JSONObject) response;
                try {
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        String openid = jsonObject.getString("openid");
                        String accessToken = jsonObject.getString("access_token");
                        Login4QQBody login4QQBody = new Login4QQBody();
                        login4QQBody.setOpenid(openid);
                        login4QQBody.setAccessToken(accessToken);
                        loginDataSource.login4QQ(login4QQBody, new DataCallback<LoginModel>() {
                            @Override
                            public void onSuccess(LoginModel loginModel) {
                                loginSucceed();
                            }

                            @Override
                            public void onFail(String error) {
                                showCustomMessage(R.mipmap.toast_operation_fail, error);
                            }
                        });
                    } else {
                        showCustomMessage(R.mipmap.toast_operation_fail, "QQ登录失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                Logger.d(uiError.errorDetail);
                showCustomMessage(R.mipmap.toast_operation_fail, "QQ登录失败");
            }

            @Override
            public void onCancel() {
                showCustomMessage(R.mipmap.toast_operation_fail, "QQ登录取消");
            }

        };

        AuthInfo authInfo = new AuthInfo(this, "WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "all");

        // Registered once here; onButtonWeiboClick and onActivityResult both rely on wbapi being
        // set.
        wbapi = WBAPIFactory.createWBAPI(this);
        wbapi.registerApp(this, authInfo);
    }

    @OnClick(R.id.button_login_close)
    protected void onButtonCloseClick() {
        finish();
    }

    @OnClick(R.id.button_login)
    protected void onButtonLoginClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // The agreement box is checked before the fields, so an unchecked box is reported even
        // when the fields are empty.
        if (!checkAgree.isChecked()) {
            showErrorMessage(getString(R.string.agree_privacy_policy));
            return;
        }
        if (!checkLoginBody()) return;

        loginDataSource.login(loginBody, new DataCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel loginModel) {
                loginSucceed();
            }

            @Override
            public void onFail(String error) {
                showCustomMessage(R.mipmap.toast_operation_fail, error);
            }
        });
    }

    @OnClick(R.id.textView_login_register)
    protected void onTextViewRegisterClick() {
        startActivity(new Intent(this, RegisterActivity.class));
        // Register replaces this screen, while forget-password is stacked on top so Back returns
        // here.
        finish();
    }

    @OnClick(R.id.textView_login_forget_password)
    protected void onTextViewForgetPasswordClick() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @OnClick(R.id.button_login_wechat)
    protected void onButtonWechatClick() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "demoapp";
        // Only sends the request; the outcome arrives later through wechatAuthEvent.
        WechatUtil.iwxapi.sendReq(req);
    }

    @OnClick(R.id.button_login_qq)
    protected void onButtonQQClick() {
        mTencent = Tencent.createInstance("QQ_APP_ID", getApplicationContext());
        // A new login starts only when there is no valid session; an already valid session is
        // reported with the failure toast.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", iUiListener);
        } else {
            showCustomMessage(R.mipmap.toast_operation_fail, "QQ登录失败");
        }
    }

    @OnClick(R.id.button_login_weibo)
    protected void onButtonWeiboClick() {
        wbapi.authorize(new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                // An invalid token is reported as failure; a valid one sends uid and access token
                // to login4Weibo.
                if (oauth2AccessToken.isSessionValid()) {
                    String uid = oauth2AccessToken.getUid();
                    String accessToken = oauth2AccessToken.getAccessToken();
                    Logger.d(uid);
                    Login4WeiboBody login4WeiboBody = new Login4WeiboBody();
                    login4WeiboBody.setUid(uid);
                    login4WeiboBody.setAccessToken(accessToken);
                    loginDataSource.login4Weibo(login4WeiboBody, new DataCallback<LoginModel>() {
                        @Override
                        public void onSuccess(LoginModel loginModel) {
                            loginSucceed();
                        }

                        @Override
                        public void onFail(String error) {
                            showCustomMessage(R.mipmap.toast_operation_fail, error);
                        }
                    });
                } else {
                    showCustomMessage(R.mipmap.toast_operation_fail, "微博登录失败");
                }
            }

            @Override
            public void onError(com.sina.weibo.sdk.common.UiError uiError) {
                // Error code -7 is still logged but shows no toast.
                if (uiError.errorCode != -7) {
                    showCustomMessage(R.mipmap.toast_operation_fail, "微博登录失败");
                }
                Logger.d("onError");
                Logger.d(uiError.errorCode + ";" + uiError.errorMessage + ";" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                showCustomMessage(R.mipmap.toast_operation_fail, "微博登录取消");
            }
        });
    }

    @OnClick(R.id.button_login_douyin)
    protected void onButtonDouyinClick() {
        showMessage("敬请期待");
    }

    @OnClick(R.id.textView_login_tips2)
    protected void onTextViewUserAgreementClick() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "用户协议");
        // Both legal pages are loaded relative to BuildConfig.URL_BASE and shown in WebActivity
        // under a title extra.
        intent.putExtra("url", BuildConfig.URL_BASE + "static/commons/user-agreement.html");
        startActivity(intent);
    }

    @OnClick(R.id.textView_login_tips3)
    protected void onTextViewPrivacyPolicyClick() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", BuildConfig.URL_BASE + "static/commons/privacy-policy.html");
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void wechatAuthEvent(WechatAuthEvent event) {
        BaseResp baseResp = event.getResp();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // the SendAuth (login) response
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String code = resp.code;
                    Login4WechatBody login4WechatBody = new Login4WechatBody();
                    login4WechatBody.setCode(code);
                    loginDataSource.login4Wechat(login4WechatBody, new DataCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            loginSucceed();
                        }

                        @Override
                        public void onFail(String error) {
                        }
                    });
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showCustomMessage(R.mipmap.toast_operation_fail, "微信登录取消");
                break;
            // ERR_AUTH_DENIED has no break, so it falls through ERR_UNSUPPORT into the default
            // branch, logging errStr up to three times and then showing the failure toast; ERR_BAN
            // and unknown codes take the default branch alone.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Logger.d(baseResp.errStr);
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Logger.d(baseResp.errStr);
            case BaseResp.ErrCode.ERR_BAN:
            default:
                Logger.d(baseResp.errStr);
                showCustomMessage(R.mipmap.toast_operation_fail, "微信登录失败");
                break;
        }
    }

    private void loginSucceed() {
        showMessage("登录成功");
        // Other activities are finished before MainActivity starts, so the new MainActivity is not
        // closed by this call; this screen then finishes itself.
        ActivityUtils.finishOtherActivities(LoginActivity.class);
        MainActivity.startActivity(mContext);
        onButtonCloseClick();
    }

    private boolean checkUsername() {
        String username = editTextUsername.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showErrorMessage("手机号不能为空");
            return false;
        } else if (!username.matches("^1\\d{10}$")) {
            showErrorMessage("手机号格式不合法");
            return false;
        }
        return true;
    }

    private boolean checkPassword() {
        String password = editTextPassword.getText().toString();
        // Login checks only that the password is non-empty; the strength rules are not applied
        // here.
        if (TextUtils.isEmpty(password)) {
            showErrorMessage("密码不能为空");
            return false;
        }
        return true;
    }

    private boolean checkLoginBody() {
        String username = editTextUsername.getText().toString();
        String password = editTextPassword.getText().toString();
        if (!checkUsername()) {
            return false;
        } else if (!checkPassword()) {
            return false;
        } else {
            // loginBody is filled only after both checks pass and is reused across attempts.
            loginBody.setUsername(username);
            loginBody.setPassword(password);
            return true;
        }
    }

    public static void startActivity(Context context) {
        // Starts a new LoginActivity from the caller's context.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

}
