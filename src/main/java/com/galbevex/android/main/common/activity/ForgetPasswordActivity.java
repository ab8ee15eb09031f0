/*
 * Runs the password-reset screen, where the user enters a phone number, requests an SMS code, and
 * submits a new password with that code. Tapping the code label checks the number and calls
 * loginDataSource.sendSms. On success it starts a reusable CountDownTimer that keeps the label
 * disabled and shows the seconds left. Submitting runs checkUsername, checkPassword and the
 * captcha check in that order, copies the fields into the shared forgetPasswordBody, and passes it
 * to loginDataSource.forgetPassword, closing the screen on success. initData must run in onCreate
 * before any click, since both handlers and onDestroy use loginDataSource.
 */
package com.galbevex.android.main.common.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.constant.Constant;
import com.galbevex.android.common.util.PasswordUtil;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.main.common.body.ForgetPasswordBody;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.LoginModel;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.editText_forget_password_username)
    EditText editTextUsername;
    @BindView(R.id.editText_forget_password_captcha)
    EditText editTextCaptcha;
    @BindView(R.id.editText_forget_password_password)
    EditText editTextPassword;
    @BindView(R.id.editText_forget_password_comfirm_password)
    EditText editTextComfirmPassword;
    @BindView(R.id.textView_forget_password_captcha_time)
    TextView textViewCaptchaTime;

    private LoginDataSource loginDataSource;
    private ForgetPasswordBody forgetPasswordBody;
    /**
     * Created on the first successful SMS send and reused by every later send; onDestroy cancels
     * it if it exists.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds; the timer's total time is timeCount * 1000 ms, read once when
     * the timer is built.
     */
    private int timeCount = 60;

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        initViews();

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish no longer touch the label; the timer is null
        // when no code was ever sent successfully.
        if (countDownTimer != null) countDownTimer.cancel();
        // Assumes initData has run, since loginDataSource is only assigned there.
        loginDataSource.cancelAllCall();
    }

    private void initData() {
        loginDataSource = new LoginDataSource(this);
        forgetPasswordBody = new ForgetPasswordBody();
    }

    @OnClick(R.id.button_forget_password_close)
    protected void onButtonCloseClick() {
        finish();
    }

    @OnClick(R.id.textView_forget_password_captcha_time)
    protected void onTextViewCaptchaTimeClick() {
        // Disabled first so repeated taps can't send a second request while this one is pending;
        // every path that doesn't start the countdown re-enables it.
        textViewCaptchaTime.setEnabled(false);
        if (!checkUsername()) {
            textViewCaptchaTime.setEnabled(true);
            return;
        }
        // Placeholder text shown while the SMS request is in flight.
        textViewCaptchaTime.setText("获取验证码中...");
        loginDataSource.sendSms(editTextUsername.getText().toString(), new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                showMessage("验证码已发送");
                if (countDownTimer == null) {
                    // Built once with 60 * 1000 = 60000 ms total and a 1000 ms tick; later
                    // successful sends restart this same timer.
                    countDownTimer = new CountDownTimer(timeCount * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (ForgetPasswordActivity.this != null) {
                                // Integer division gives whole seconds, e.g. 45300 ms left shows
                                // 45.
                                textViewCaptchaTime.setText(millisUntilFinished / 1000 + "秒后重试");
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (ForgetPasswordActivity.this != null) {
                                // After a successful send, the label becomes tappable again only
                                // here, once the full countdown ends.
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
            public void onFail(String error) {
                // A failed send restores the label at once so the user can retry, then shows the
                // error text from the data source.
                textViewCaptchaTime.setEnabled(true);
                textViewCaptchaTime.setText("获取验证码");
                showCustomMessage(R.mipmap.toast_operation_fail, error);
            }
        });
    }

    @OnClick(R.id.button_forget_password_submit)
    protected void onButtonforgetPasswordClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // Stops before any request when a field fails; the failing check has already shown its own
        // message.
        if (!checkForgetPasswordBody()) return;

        loginDataSource.forgetPassword(forgetPasswordBody, new DataCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel loginModel) {
                showMessage("密码重置成功");
                // Reuses the close handler, so a successful reset just finishes this screen.
                onButtonCloseClick();
            }

            @Override
            public void onFail(String error) {
                showCustomMessage(R.mipmap.toast_operation_fail, error);
            }
        });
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
        String username = editTextUsername.getText().toString();
        String password = editTextPassword.getText().toString();
        String comfirmText = editTextComfirmPassword.getText().toString();
        // Checks run in this order and only the first failure is reported: empty, contains the
        // phone number, length, confirmation mismatch, then character classes.
        if (TextUtils.isEmpty(password)) {
            showErrorMessage("密码不能为空");
            return false;
        } else if (PasswordUtil.isContainUsername(password, username)) {
            showErrorMessage("密码不能包含登录手机号");
            return false;
        } else if (!PasswordUtil.isLegalLength(password)) {
            showErrorMessage("密码长度需为8～20位");
            return false;
        } else if (!comfirmText.equals(password)) {
            showErrorMessage("确认密码不匹配");
            return false;
        } else {
            // Counts how many of four classes appear: digits, upper case, lower case, special
            // characters. For example "abcdefgh1" scores 2 (lower case and digit), and that count
            // is compared against Constant.PASSWORD_COMPLEXITY.
            int count = 0;
            if (PasswordUtil.isContainNumber(password)) count++;
            if (PasswordUtil.isContainUpperCase(password)) count++;
            if (PasswordUtil.isContainLowerCase(password)) count++;
            if (PasswordUtil.isContainSpechars(password)) count++;
            if (count < Constant.PASSWORD_COMPLEXITY) {
                showErrorMessage("密码需包含大小写、数字、特殊字符的至少两种");
                return false;
            }
        }
        return true;
    }

    private boolean checkForgetPasswordBody() {
        String username = editTextUsername.getText().toString();
        String password = editTextPassword.getText().toString();
        // The phone number and password are checked before the captcha, so an empty captcha is
        // reported only once both of those pass.
        if (!checkUsername()) {
            return false;
        } else if (!checkPassword()) {
            return false;
        } else if (TextUtils.isEmpty(editTextCaptcha.getText())) {
            showErrorMessage("验证码不能为空");
            return false;
        } else {
            // The same body object is overwritten on each valid submit; nothing is written to it
            // when any check fails.
            forgetPasswordBody.setUsername(username);
            forgetPasswordBody.setPassword(password);
            forgetPasswordBody.setCaptcha(editTextCaptcha.getText().toString());
            return true;
        }
    }

    private void initViews() {
    }

}
