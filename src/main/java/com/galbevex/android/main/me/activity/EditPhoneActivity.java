/*
 * Changes the account's phone number in two steps. Tapping the captcha text validates the number
 * and requests an SMS code; submit then validates the number and code and sends the change. A
 * CountDownTimer locks the captcha text for 60 seconds after a successful send, and onDestroy
 * cancels both the timer and any pending calls of the data source. On success the new number
 * replaces both username and phone in meModel, which is cached as JSON and reported as RESULT_OK.
 */
package com.galbevex.android.main.me.activity;

import android.app.Activity;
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
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.me.model.ChangePhoneBody;

public class EditPhoneActivity extends BaseActivity {

    @BindView(R.id.editText_userinfo_phone)
    EditText editTextPhone;
    @BindView(R.id.editText_userinfo_captcha)
    EditText editTextCaptcha;
    @BindView(R.id.textView_userinfo_captcha_time)
    TextView textViewCaptchaTime;

    private MeModel meModel;
    private ChangePhoneBody changePhoneBody;
    private LoginDataSource loginDataSource;
    private CountDownTimer countDownTimer;
    /**
     * The length of the resend lockout in seconds; it sizes the timer only when the timer is first
     * built.
     */
    private int timeCount = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        meModel = (MeModel) getIntent().getSerializableExtra("meModel");

        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code was sent, hence the null check. Cancelling it stops
        // ticks from writing to a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        loginDataSource.cancelAllCall();
    }

    private void initViews() {}

    private void initData() {
        loginDataSource = new LoginDataSource(EditPhoneActivity.this);
        changePhoneBody = new ChangePhoneBody();
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNacBackClick() {
        finish();
    }

    @OnClick(R.id.textView_userinfo_captcha_time)
    protected void onTextViewCaptchaTimeClick() {
        // Disabling first blocks repeat requests while one is in flight. Every path that does not
        // start the timer turns the view back on.
        textViewCaptchaTime.setEnabled(false);
        if (!checkPhone()) {
            textViewCaptchaTime.setEnabled(true);
            return;
        }
        textViewCaptchaTime.setText("获取验证码中...");
        loginDataSource.sendSms4ChangePhone(editTextPhone.getText().toString(), new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                showMessage("验证码已发送");
                if (countDownTimer == null) {
                    // Built once and restarted on later sends. With 60 000 ms and 1 000 ms steps,
                    // a tick at 59 400 ms left shows 59 seconds, because integer division drops
                    // the rest. onFinish restores the label and re-enables the view.
                    countDownTimer = new CountDownTimer(timeCount * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (EditPhoneActivity.this != null) {
                                textViewCaptchaTime.setText(millisUntilFinished / 1000 + "秒后重试");
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (EditPhoneActivity.this != null) {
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
            public void onFail(String message) {
                textViewCaptchaTime.setEnabled(true);
                textViewCaptchaTime.setText("获取验证码");
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    @OnClick(R.id.button_userinfo_submit)
    protected void onButtonSubmitClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (!checkChangePhoneBody()) {
            return;
        }

        loginDataSource.changePhone(changePhoneBody, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                // The new number goes into both username and phone, so both fields of the cached
                // JSON carry it.
                meModel.setUsername(changePhoneBody.getPhone());
                meModel.setPhone(changePhoneBody.getPhone());
                String userJson = GsonUtil.gson().toJson(meModel);
                if (!TextUtils.isEmpty(userJson)) {
                    LocalCacheData.saveUserInfos(userJson);
                }

                showCustomMessage(R.mipmap.toast_operation_success, "手机号修改成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    /**
     * Returns false after showing a message when the number is empty, is not a 1 followed by
     * exactly ten digits, or equals the currently bound phone. For example, "12345678901" passes
     * the pattern, while "2345678901" or any 12-digit number fails.
     */
    private boolean checkPhone() {
        String phone = editTextPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showErrorMessage("手机号不能为空");
            return false;
        }
        if (!phone.matches("^1\\d{10}$")) {
            showErrorMessage("手机号格式不合法");
            return false;
        }
        if (phone.equals(meModel.getPhone())) {
            showCustomMessage(R.mipmap.toast_operation_success, "该手机号已绑定本帐号");
            return false;
        }
        return true;
    }

    /**
     * Reuses checkPhone, then requires a non-empty code. The body is written only when both checks
     * pass, so a failed check leaves its previous contents unchanged.
     */
    private boolean checkChangePhoneBody() {
        String phone = editTextPhone.getText().toString();
        if (!checkPhone()) {
            return false;
        }
        if (TextUtils.isEmpty(editTextCaptcha.getText())) {
            showErrorMessage("验证码不能为空");
            return false;
        }
        changePhoneBody.setPhone(phone);
        changePhoneBody.setCaptcha(editTextCaptcha.getText().toString());
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_edit_phone;
    }
}
