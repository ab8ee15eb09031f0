/*
 * Resets the password of a phone-number account with a captcha. Tapping the captcha text validates
 * the number and asks the service for a captcha. On success it starts a 60-second CountDownTimer,
 * built only once, that keeps the captcha text disabled until it finishes. Submit validates the
 * number again, checks the password rules in a fixed order, fills forgetPasswordBody and hands the
 * request to the presenter. onDestroy stops the timer and cancels pending calls.
 */
package com.galbevex.android.main.me.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.core.common.config.AppConfig;
import com.app.core.main.me.presenter.CaptchaCallback;
import com.app.core.main.me.presenter.ForgetPasswordRequest;
import com.app.core.main.me.presenter.UserinfoPresenter;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.main.me.model.ForgetPasswordBody;
import com.galbevex.android.main.me.model.LoginModel;

import common.util.CommonUtils;

import retrofit2.Call;

import ui.statusbar.util.helper.StatusBarUtil;

public class ForgetPasswordActivity extends BaseActivity {

    public EditText editTextUsername;
    public EditText editTextCaptcha;
    public EditText editTextPassword;
    public EditText editTextComfirmPassword;
    public TextView textViewCaptchaTime;

    public UserinfoPresenter forgetPasswordPresenter;
    public ForgetPasswordBody forgetPasswordBody;
    public CountDownTimer captchaTimer;
    /**
     * Read when the timer is built, giving a countdown of 60 × 1000 = 60,000 ms with a tick each
     * second.
     */
    public int captchaSeconds = 60;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        forgetPasswordPresenter = new UserinfoPresenter(this);
        forgetPasswordBody = new ForgetPasswordBody();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_forget_password;
    }

    public void onButtonforgetPasswordClick() {
        // isPhoneNumberValid shows its own error message, so a bad number ends validation without
        // a second message.
        CommonUtils.hideKeyboard(this);
        boolean submitReady = true;
        String username = editTextUsername.getText().toString();
        String password = editTextPassword.getText().toString();

        if (isPhoneNumberValid()) {
            String username1 = editTextUsername.getText().toString();
            String password1 = editTextPassword.getText().toString();
            String passwordConfirm = editTextComfirmPassword.getText().toString();
            boolean checkPassWord = true;
            int strength = 0;

            // The else-if chain shows at most one error per click, in this order: empty, contains
            // the phone number, the length rule from CommonUtils, mismatch with the confirmation,
            // and then strength.
            if (TextUtils.isEmpty(password1)) {
                showErrorMessage("密码不能为空");
                checkPassWord = false;
            } else if (password1.contains(username1)) {
                showErrorMessage("密码不能包含登录手机号");
                checkPassWord = false;
            }
            else if(!CommonUtils.isPasswordLengthValid(password1)){
                showErrorMessage("密码长度需为8～20位");
                checkPassWord = false;
            }
            else if (!passwordConfirm.equals(password1)) {
                showErrorMessage("确认密码不匹配");
                checkPassWord = false;
            } else {
                // Strength counts which character classes are present, not how many characters
                // there are: "abcd1234" scores 2 (digit, lowercase) and "Abcd123!" scores 4.
                // matches tests the whole string, hence the .* on both sides of each class.
                if (CommonUtils.containsDigit(password1)) {
                    strength++;
                }
                if (password1.matches(".*[A-Z]+.*")) {
                    strength++;
                }
                if (password1.matches(".*[a-z]+.*")) {
                    strength++;
                }

                if (password1.matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
                    strength++;
                }

                // The minimum score comes from AppConfig.PASSWORD_STRENGTH, so the threshold is
                // set there rather than in this screen.
                if (strength < AppConfig.PASSWORD_STRENGTH.intValue()) {
                    checkPassWord = false;
                    showErrorMessage("密码需包含大小写、数字、特殊字符的至少两种");
                }
            }

            if(!checkPassWord){
                submitReady = false;
            }
            else if (TextUtils.isEmpty(editTextCaptcha.getText())) {
                submitReady = false;
                showErrorMessage("验证码不能为空");

            } else {
                // Reached only when the number, every password rule and the captcha field have all
                // passed.
                forgetPasswordBody.setUsername(username);
                forgetPasswordBody.setPassword(password);
                forgetPasswordBody.setCaptcha(editTextCaptcha.getText().toString());
            }
        } else {
            submitReady = false;
        }

        if (submitReady) {
            DataCallback<LoginModel> callback = new DataCallback<LoginModel>() {
                @Override
                public void onSuccess(LoginModel data) {
                    showMessage("密码重置成功");
                    onButtonCloseClick();
                }

                @Override
                public void onFail(String message) {
                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                }
            };
            Call<BaseResponseBody> call = forgetPasswordPresenter.service.forgetPassword(forgetPasswordBody);
            forgetPasswordPresenter.callList.add(call);
            // the prepared call is handed to the presenter instead of being enqueued here
            forgetPasswordPresenter.execute(new ForgetPasswordRequest(forgetPasswordPresenter, forgetPasswordBody, callback, call));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls that would touch the views of a
        // destroyed activity.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        forgetPasswordPresenter.cancelAllCall();
    }

    public void onButtonCloseClick() {
        finish();
    }

    public void onTextViewCaptchaTimeClick() {
        // Disabling the view first blocks repeat taps while the request is in flight. Each exit
        // path enables it again: an invalid number here, onFail below, or the timer's onFinish.
        textViewCaptchaTime.setEnabled(false);

        if (!isPhoneNumberValid()) {
            textViewCaptchaTime.setEnabled(true);
            return;
        }

        textViewCaptchaTime.setText("获取验证码中...");
        String username = editTextUsername.getText().toString();
        DataCallback callback = new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                showMessage("验证码已发送");

                // The timer is built on the first successful send and reused after that; start
                // restarts the full countdown each time.
                if (captchaTimer == null) {
                    captchaTimer = new CountDownTimer(captchaSeconds * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            if (ForgetPasswordActivity.this != null) {
                                // Integer division drops the fraction, so 59,400 ms left shows 59.
                                textViewCaptchaTime.setText((millisUntilFinished / 1000) + "秒后重试");
                            }
                        }

                        public void onFinish() {
                            if (ForgetPasswordActivity.this != null) {
                                textViewCaptchaTime.setEnabled(true);
                                textViewCaptchaTime.setText("获取验证码");
                            }
                        }
                    };

                }

                captchaSeconds = 60;
                captchaTimer.start();

            }

            @Override
            public void onFail(String message) {
                textViewCaptchaTime.setEnabled(true);
                textViewCaptchaTime.setText("获取验证码");
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        };
        Call<BaseResponseBody> call = forgetPasswordPresenter.service.getCaptcha(username);
        forgetPasswordPresenter.callList.add(call);
        call.enqueue(new CaptchaCallback(forgetPasswordPresenter, callback));
    }

    public final boolean isPhoneNumberValid() {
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
}
