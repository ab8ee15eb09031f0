/*
 * Runs the registration screen. It validates the phone number, SMS captcha, password and
 * confirmation locally, then sends the registration request through a UserinfoPresenter. The view
 * binding class assigns the public view fields and routes clicks to the handler methods. onCreate
 * creates the presenter and the LoginBody, and every handler relies on both. The captcha and
 * register calls are added to the presenter's callList, so onDestroy can cancel them along with
 * the countdown timer.
 */
package com.galbevex.android.main.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import c.s.v;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.main.me.model.LoginBody;
import com.galbevex.android.main.me.model.LoginModel;
import com.galbevex.android.main.other.web.activity.WebActivity;

import app.core.modules.common.config.PasswordConfig;
import app.core.modules.user.data.source.CaptchaTask;
import app.core.modules.user.data.source.RegisterTask;
import app.core.modules.user.data.source.UserinfoPresenter;

public class RegisterActivity extends BaseActivity {

    /**
     * These view fields are public because RegisterActivity_ViewBinding assigns them. Its unbind
     * sets them back to null.
     */
    public EditText editTextUsername;
    public EditText editTextCaptcha;
    public TextView textViewCaptchaTime;
    public EditText editTextPassword;
    public EditText editTextComfirmPassword;

    /**
     * The timer stays null until the first successful captcha send creates it. Later sends restart
     * the same instance.
     */
    public CountDownTimer captchaTimer;
    /**
     * This value is read only when the timer is first built. Changing it afterwards does not
     * change an existing timer's length.
     */
    public int captchaCountdownSeconds = 60;

    /**
     * One instance is reused across attempts. Each validated attempt overwrites its username,
     * password and captcha.
     */
    public LoginBody loginBody;

    public UserinfoPresenter dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e.b.a.a.a.a(this, c.g.f.a.a(this, R.color.colorWhite));
        setDarkStatusIcon(true);
        dataSource = new UserinfoPresenter(this);
        loginBody = new LoginBody();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_register;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        // Cancels the calls that both request handlers added to callList.
        dataSource.cancelAllCall();
    }

    public void onButtonCloseClick() {
        finish();
    }

    /**
     * Checks run in order: phone, then the password rules, then the captcha. Only the first
     * failure shows a message, and nothing is sent unless every check passes.
     */
    public void onButtonRegisterClick() {
        v.a(this);

        String phone = editTextUsername.getText().toString();
        String password = editTextPassword.getText().toString();

        // Stays false when the phone check fails, which skips everything below and returns before
        // any request.
        boolean checked = false;

        // 校验手机号格式是否正确
        if (isPhoneValid()) {
            phone = editTextUsername.getText().toString();
            String newPassword = editTextPassword.getText().toString();
            String confirmPassword = editTextComfirmPassword.getText().toString();

            checked = true;
            // 校验新密码
            if (TextUtils.isEmpty(newPassword)) {
                checked = false;
                showErrorMessage("密码不能为空");
            } else if (newPassword.contains(phone)) {
                checked = false;
                showErrorMessage("密码不能包含登录手机号");
            } else if (!v.k(newPassword)) {
                checked = false;
                showErrorMessage("密码长度需为8～20位");
            } else if (!confirmPassword.equals(newPassword)) {
                checked = false;
                showErrorMessage("确认密码不匹配");
            } else {
                // 统计密码包含的字符种类数
                int fc = v.j(newPassword) ? 1 : 0;
                fc += newPassword.matches(".*[A-Z]+.*") ? 1 : 0;
                fc += newPassword.matches(".*[a-z]+.*") ? 1 : 0;
                // Only the symbols inside the brackets count. A password whose only symbol is '-'
                // or '=' gets no point here.
                fc += newPassword.matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*") ? 1 : 0;
                if (fc < PasswordConfig.minCharTypes.intValue()) {
                    checked = false;
                    showErrorMessage("密码需包含大小写、数字、特殊字符的至少两种");
                }
            }

            // The captcha is only checked after the password passes, so at most one error message
            // appears per tap.
            if (checked) {
                // 校验短信验证码
                if (TextUtils.isEmpty(editTextCaptcha.getText())) {
                    checked = false;
                    showErrorMessage("验证码不能为空");
                } else {
                    checked = true;
                    loginBody.setUsername(phone);
                    loginBody.setPassword(password);
                    loginBody.setCaptcha(editTextCaptcha.getText().toString());
                }
            }
        }

        if (!checked) {
            return;
        }


        // On success it shows a message and closes the screen. On failure it shows the server's
        // error text with the failure icon.
        DataCallback<LoginModel> callback = new DataCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel data) {
                showMessage("注册成功");
                onButtonCloseClick();
            }

            @Override
            public void onFail(String errorMessage) {
                showCustomMessage(R.mipmap.toast_operation_fail, errorMessage);
            }
        };
        // The call is added to callList before RegisterTask runs it, so onDestroy can cancel a
        // request that is still in flight.
        m.b<BaseResponseBody<LoginModel>> call = dataSource.service.register(loginBody);
        dataSource.callList.add(call);
        dataSource.runTask(new RegisterTask(dataSource, loginBody, callback, call));
    }

    public void onTextViewCaptchaTimeClick() {
        // Disabling the view first stops repeat taps from sending duplicate requests. It is
        // re-enabled on an invalid phone, on failure, or when the countdown ends.
        textViewCaptchaTime.setEnabled(false);

        if (!isPhoneValid()) {
            textViewCaptchaTime.setEnabled(true);
            return;
        }

        textViewCaptchaTime.setText("获取验证码中...");

        String phone = editTextUsername.getText().toString();
        DataCallback callback = new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                showMessage("验证码已发送");
                if (captchaTimer == null) {
                    // The duration is 60 * 1000 = 60000 ms with a 1000 ms tick. The label shows
                    // whole seconds left, so 45500 ms remaining displays 45.
                    captchaTimer = new CountDownTimer(captchaCountdownSeconds * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (RegisterActivity.this != null) {
                                textViewCaptchaTime.setText((millisUntilFinished / 1000) + "秒后重试");
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (RegisterActivity.this != null) {
                                // The countdown's end is the only path that re-enables the view
                                // after a successful send.
                                textViewCaptchaTime.setEnabled(true);
                                textViewCaptchaTime.setText("获取验证码");
                            }
                        }
                    };
                }

                captchaCountdownSeconds = 60;
                captchaTimer.start();
            }

            @Override
            public void onFail(String errorMessage) {
                textViewCaptchaTime.setEnabled(true);
                textViewCaptchaTime.setText("获取验证码");
                showCustomMessage(R.mipmap.toast_operation_fail, errorMessage);
            }
        };
        // As with registration, the call is added to callList before it is enqueued with
        // CaptchaTask.
        m.b<BaseResponseBody> call = dataSource.service.sendCaptcha(phone);
        dataSource.callList.add(call);
        call.a(new CaptchaTask(dataSource, callback));
    }

    public void onTextViewUserAgreementClick() {
        // WebActivity receives its page title and address through the title and url extras.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", "https://portal.example/static/commons/user-agreement.html");
        startActivity(intent);
    }

    public void onTextViewPrivacyPolicyClick() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", "https://portal.example/static/commons/privacy-policy.html");
        startActivity(intent);
    }

    public void onLoginClick() {
        // Finishing here replaces this screen with the login screen rather than stacking it.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Shared by both request handlers, and it shows the error message itself. The number must be
     * exactly 11 digits starting with 1: 13800000000 passes, while 23800000000 or a 10-digit
     * number fails.
     */
    public final boolean isPhoneValid() {
        String phone = editTextUsername.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showErrorMessage("手机号不能为空");
            return false;
        } else if (!phone.matches("^1\\d{10}$")) {
            showErrorMessage("手机号格式不合法");
            return false;
        }
        return true;
    }
}
