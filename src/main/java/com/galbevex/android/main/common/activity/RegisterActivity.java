/*
 * Drives phone-number registration. The user requests an SMS captcha for the entered number, then
 * submits the number, password and captcha once the agreement box is ticked. Clicks reach the
 * handler methods; validation checks the username, then the password rules, then the captcha, and
 * only after all three pass is the reused loginBody filled and sent through loginDataSource. The
 * captcha label also serves as a countdown and stays disabled from the click until the timer ends
 * or the request fails. initData must run in onCreate before any click, since every handler and
 * onDestroy use loginDataSource.
 */
package com.galbevex.android.main.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.ActivityUtils;
import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.constant.Constant;
import com.galbevex.android.common.util.PasswordUtil;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.main.common.body.LoginBody;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.LoginModel;
import com.galbevex.android.main.other.web.activity.WebActivity;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.editText_register_username)
    EditText editTextUsername;
    @BindView(R.id.editText_register_captcha)
    EditText editTextCaptcha;
    @BindView(R.id.editText_register_password)
    EditText editTextPassword;
    @BindView(R.id.editText_register_comfirm_password)
    EditText editTextComfirmPassword;

    @BindView(R.id.textView_register_captcha_time)
    TextView textViewCaptchaTime;
    @BindView(R.id.textView_register_tip1)
    CheckBox checkAgree;

    private LoginBody loginBody;
    private LoginDataSource loginDataSource;

    /**
     * Countdown length in seconds. The timer is built as timeCount * 1000 ms, so 60 gives a 60 000
     * ms run with a tick every 1000 ms.
     */
    private int timeCount = 60;// 验证码重发倒计时（秒）
    /**
     * Created on the first successful send and reused after that; calling start() on the existing
     * timer restarts it from the full length.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        setDarkStatusIcon(true);//设置状态栏黑色字体
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to the label after the activity is
        // gone. The null check covers a screen where no captcha was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        loginDataSource.cancelAllCall();
    }

    private void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_register;
    }

    private void initData() {
        loginDataSource = new LoginDataSource(this);
        loginBody = new LoginBody();
    }

    @OnClick(R.id.button_register_close)
    protected void onButtonCloseClick() {
        this.finish();
    }

    @OnClick(R.id.textView_register_captcha_time)
    protected void onTextViewCaptchaTimeClick() {
        // The label is disabled first so repeated taps cannot fire a second request. Every early
        // exit and the failure path must re-enable it, or the user can never request a captcha
        // again.
        textViewCaptchaTime.setEnabled(false);
        if (!checkUsername()) {
            textViewCaptchaTime.setEnabled(true);
            return;
        }
        textViewCaptchaTime.setText("获取验证码中...");
        loginDataSource.sendSms(editTextUsername.getText().toString(), new DataCallback<Object>() {
            @Override
            public void onSuccess(Object resultData) {
                showMessage("验证码已发送");
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(timeCount * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (RegisterActivity.this != null) {
                                // Integer division truncates, so 59 400 ms left shows as 59.
                                textViewCaptchaTime.setText(millisUntilFinished / 1000 + "秒后重试");
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (RegisterActivity.this != null) {
                                // The label becomes clickable again only here or in onFail, which
                                // ends the lock set at the start of the click.
                                textViewCaptchaTime.setEnabled(true);
                                textViewCaptchaTime.setText("获取验证码");
                            }
                        }
                    };
                }
                timeCount = 60;
                countDownTimer.start();
            }

            @Override
            public void onFail(String errorMsg) {
                // No countdown runs after a failure, so the label is restored at once and the
                // server's message is shown.
                textViewCaptchaTime.setEnabled(true);
                textViewCaptchaTime.setText("获取验证码");
                showCustomMessage(R.mipmap.toast_operation_fail, errorMsg);
            }
        });
    }

    @OnClick(R.id.button_register_register)
    protected void onButtonRegisterClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // The agreement box is checked before any field, so an unticked box reports only that one
        // error.
        if (!checkAgree.isChecked()) {
            showErrorMessage(getString(R.string.agree_privacy_policy));
            return;
        }
        if (!checkLoginBody()) {
            return;
        }
        loginDataSource.register(loginBody, new DataCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel resultData) {
                registerSucceed();
            }

            @Override
            public void onFail(String errorMsg) {
                showCustomMessage(R.mipmap.toast_operation_fail, errorMsg);
            }
        });
    }

    @OnClick(R.id.textView_register_user_agreement)
    protected void onTextViewUserAgreementClick() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "用户协议");
        // The heading and the page address are passed to WebActivity as extras; the address is the
        // portal base URL plus a fixed relative path.
        intent.putExtra("url", Constant.URL_PORTAL + "static/commons/user-agreement.html");
        startActivity(intent);
    }

    @OnClick(R.id.textView_register_privacy_policy)
    protected void onTextViewPrivacyPolicyClick() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", Constant.URL_PORTAL + "static/commons/privacy-policy.html");
        startActivity(intent);
    }

    @OnClick(R.id.textView_register_login)
    protected void onLoginClick() {
        // Finishing after starting the login screen keeps this screen from coming back when the
        // user presses back.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void registerSucceed() {
        showMessage("注册成功");
        // Closes every open activity except LoginActivity instances, then opens the main screen
        // and finishes this one through the close handler.
        ActivityUtils.finishOtherActivities(LoginActivity.class);
        MainActivity.startActivity(mContext);
        onButtonCloseClick();
    }

    private boolean checkUsername() {
        String username = editTextUsername.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showErrorMessage("手机号不能为空");
            return false;
        }
        // Accepts exactly eleven digits that start with 1. "12345678901" passes; a ten-digit
        // string or one starting with 2 fails.
        if (!username.matches("^1\\d{10}$")) {
            showErrorMessage("手机号格式不合法");
            return false;
        }
        return true;
    }

    private boolean checkPassword() {
        String username = editTextUsername.getText().toString();
        String password = editTextPassword.getText().toString();
        String comfirmPassword = editTextComfirmPassword.getText().toString();
        // Checks run in a fixed order and stop at the first failure, so only one message shows:
        // empty, contains the username, length, confirmation mismatch, then character variety.
        if (TextUtils.isEmpty(password)) {
            showErrorMessage("密码不能为空");
            return false;
        }
        if (PasswordUtil.isContainUsername(password, username)) {
            showErrorMessage("密码不能包含登录手机号");
            return false;
        }
        if (!PasswordUtil.isLegalLength(password)) {
            showErrorMessage("密码长度需为8～20位");
            return false;
        }
        if (!comfirmPassword.equals(password)) {
            showErrorMessage("确认密码不匹配");
            return false;
        }
        // Each of the four PasswordUtil character-class checks that passes adds one, so count ends
        // between 0 and 4 and is then compared with Constant.PASSWORD_COMPLEXITY.
        int count = 0;
        if (PasswordUtil.isContainNumber(password)) {
            count++;
        }
        if (PasswordUtil.isContainUpperCase(password)) {
            count++;
        }
        if (PasswordUtil.isContainLowerCase(password)) {
            count++;
        }
        if (PasswordUtil.isContainSpechars(password)) {
            count++;
        }
        if (count < Constant.PASSWORD_COMPLEXITY) {
            showErrorMessage("密码需包含大小写、数字、特殊字符的至少两种");
            return false;
        }
        return true;
    }

    private boolean checkLoginBody() {
        String username = editTextUsername.getText().toString();
        String password = editTextPassword.getText().toString();
        // Validation runs in the order username, password, captcha. loginBody is written only
        // after all pass, so a failed attempt leaves the previous values in it.
        if (!checkUsername()) {
            return false;
        }
        if (!checkPassword()) {
            return false;
        }
        if (TextUtils.isEmpty(editTextCaptcha.getText())) {
            showErrorMessage("验证码不能为空");
            return false;
        }
        loginBody.setUsername(username);
        loginBody.setPassword(password);
        loginBody.setCaptcha(editTextCaptcha.getText().toString());
        return true;
    }
}
