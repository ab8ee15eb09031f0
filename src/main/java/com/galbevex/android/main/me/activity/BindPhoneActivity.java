/*
 * Lets the user bind a new phone number. Tapping the code button checks the number, asks
 * LoginDataSource to send a code and starts a 60-second countdown on the button. Tapping submit
 * validates the phone, password and code, fills bindPhoneBody and calls bindPhone. On success, the
 * MeModel passed in the intent extra "meModel" takes the new phone as both username and phone, is
 * cached as JSON through LocalCacheData, and the activity finishes with RESULT_OK; onDestroy stops
 * the timer and any pending calls.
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
import com.galbevex.android.common.constant.Constant;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.util.PasswordUtil;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.main.common.body.BindPhoneBody;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.MeModel;

/**
 * @Title: BindPhoneActivity
 * @Description: 绑定手机号界面
 */
public class BindPhoneActivity extends BaseActivity {

	@BindView(R.id.editText_userinfo_phone)
	EditText editTextPhone;
	@BindView(R.id.editText_userinfo_captcha)
	EditText editTextCaptcha;
	@BindView(R.id.editText_userinfo_password)
	EditText editTextPassword;
	@BindView(R.id.editText_userinfo_comfirm_password)
	EditText editTextComfirmPassword;
	@BindView(R.id.textView_userinfo_captcha_time)
	TextView textViewCaptchaTime;

	private LoginDataSource loginDataSource;
	private BindPhoneBody bindPhoneBody;
	/**
	 * Countdown length in seconds; it sizes the timer only when the timer is first built, so later
	 * changes do not alter that timer's length.
	 */
	private int timeCount = 60;// 获取验证码倒计时读秒次数
	/**
	 * Built lazily on the first successful code request and reused by later ones; it stays null
	 * until then, which is why onDestroy checks it.
	 */
	private CountDownTimer countDownTimer;
	private MeModel meModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置状态栏背景色
		StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
		// 状态栏字体色切换
		setDarkStatusIcon(true);

		// The success path of onButtonSubmitClick writes the new phone into this object and caches
		// it as the user info.
		this.meModel = (MeModel) this.getIntent().getSerializableExtra("meModel");

		// 初始化界面View
		initViews();
		// 初始化必要的数据
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁读秒控件
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
		}
		// loginDataSource is created in initData during onCreate, so it is set by the time the
		// screen is destroyed.
		this.loginDataSource.cancelAllCall();
	}

	/**
	 * @Methods Name initData
	 * @Description 初始化数据
	 */
	private void initData() {
		this.loginDataSource = new LoginDataSource(this);
		this.bindPhoneBody = new BindPhoneBody();
	}

	/**
	 * @Methods Name onButtonNacBackClick
	 * @Description 导航返回
	 */
	@OnClick(R.id.button_nav_back)
	protected void onButtonNacBackClick() {
		finish();
	}

	/**
	 * @Methods Name onTextViewCaptchaTimeClick
	 * @Description 获取验证码
	 */
	@OnClick(R.id.textView_userinfo_captcha_time)
	protected void onTextViewCaptchaTimeClick() {
		// The button is disabled first so repeated taps cannot send a second request; it is
		// enabled again after a failed check, in onFail, or when the countdown finishes, and stays
		// disabled while counting down.
		this.textViewCaptchaTime.setEnabled(false);
		if (!checkPhone()) {
			this.textViewCaptchaTime.setEnabled(true);
			return;
		}
		this.textViewCaptchaTime.setText("获取验证码中...");
		this.loginDataSource.sendSms4ChangePhone(this.editTextPhone.getText().toString(), new DataCallback() {
			@Override
			public void onSuccess(Object obj) {
				// 验证码已发送
				showMessage("验证码已发送");
				// 获取验证码成功
				if (countDownTimer == null) {
					// 60 * 1000 = 60000 ms in total, with a tick every 1000 ms; onTick shows whole
					// seconds by integer division, so 59400 ms left shows 59.
					countDownTimer = new CountDownTimer(timeCount * 1000, 1000) {// 读秒
						@Override
						public void onTick(long millisUntilFinished) {
							if (BindPhoneActivity.this != null) {
								textViewCaptchaTime.setText((millisUntilFinished / 1000) + "秒后重试");
							}
						}

						@Override
						public void onFinish() {
							if (BindPhoneActivity.this != null) {
								textViewCaptchaTime.setEnabled(true);
								textViewCaptchaTime.setText("获取验证码");
							}
						}
					};
				}
				timeCount = 60;
				// start on a timer that already exists restarts it from its full length, so each
				// successful request gets a fresh countdown.
				countDownTimer.start();
			}

			@Override
			public void onFail(String e) {
				// Restores the idle label and enables the button again so the user can ask for
				// another code.
				textViewCaptchaTime.setEnabled(true);
				textViewCaptchaTime.setText("获取验证码");
				showCustomMessage(R.mipmap.toast_operation_fail, e);
			}
		});
	}

	/**
	 * @Methods Name onButtonSubmitClick
	 * @Description 提交绑定
	 */
	@OnClick(R.id.button_userinfo_submit)
	protected void onButtonSubmitClick() {
		SoftKeyboardUtil.hideSoftKeyboard(this);
		// Validation runs before the request and is what fills bindPhoneBody; on failure a message
		// has already been shown.
		if (!checkBindPhoneBody()) {
			return;
		}
		this.loginDataSource.bindPhone(this.bindPhoneBody, new DataCallback() {
			@Override
			public void onSuccess(Object obj) {
				// The bound phone becomes both the username and the phone on the cached user
				// model.
				meModel.setUsername(bindPhoneBody.getPhone());
				meModel.setPhone(bindPhoneBody.getPhone());
				// 使用meModel直接进行需要组装的信息
				String json = GsonUtil.gson().toJson(meModel);
				// The cached user info is replaced only when serialization produced a non-empty
				// string.
				if(!TextUtils.isEmpty(json)) {
					LocalCacheData.saveUserInfos(json);
				}
				showCustomMessage(R.mipmap.toast_operation_success, "手机号绑定成功");
				// Tells the calling screen that the binding succeeded.
				setResult(Activity.RESULT_OK);
				finish();
			}

			@Override
			public void onFail(String e) {
				showCustomMessage(R.mipmap.toast_operation_fail, e);
			}
		});
	}

	/**
	 * @Methods Name checkPhone
	 * @Description 检查手机号码格式
	 */
	private boolean checkPhone() {
		String phone = this.editTextPhone.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showErrorMessage("手机号不能为空");
			return false;
		}
		// Accepts exactly 11 digits with a leading 1: "12345678901" passes, while "2345678901" (10
		// digits) and "1234567890a" fail; empty input is caught just above.
		if (!phone.matches("^1\\d{10}$")) {
			showErrorMessage("手机号格式不合法");
			return false;
		}
		return true;
	}

	/**
	 * @Methods Name checkPassword
	 * @Description 检查密码
	 */
	private boolean checkPassword() {
		String phone = this.editTextPhone.getText().toString();
		String password = editTextPassword.getText().toString();
		String confirmPassword = editTextComfirmPassword.getText().toString();
		// Checks stop at the first failure, each showing its own message, in this order: empty,
		// contains the phone, length, confirmation mismatch, complexity.
		if (TextUtils.isEmpty(password)) {
			showErrorMessage("密码不能为空");
			return false;
		}
		if (PasswordUtil.isContainUsername(password, phone)) {
			showErrorMessage("密码不能包含登录手机号");
			return false;
		}
		if (!PasswordUtil.isLegalLength(password)) {
			showErrorMessage("密码长度需为8～20位");
			return false;
		}
		if (!confirmPassword.equals(password)) {
			showErrorMessage("确认密码不匹配");
			return false;
		}
		// Scores one point for each class present (digit, uppercase, lowercase, special), so
		// "abcdefg1" scores 2; any score below Constant.PASSWORD_COMPLEXITY is rejected.
		if ((PasswordUtil.isContainNumber(password) ? 1 : 0)
				+ (PasswordUtil.isContainUpperCase(password) ? 1 : 0)
				+ (PasswordUtil.isContainLowerCase(password) ? 1 : 0)
				+ (PasswordUtil.isContainSpechars(password) ? 1 : 0)
				< Constant.PASSWORD_COMPLEXITY) {
			showErrorMessage("密码需包含大小写、数字、特殊字符的至少两种");
			return false;
		}
		return true;
	}

	/**
	 * @Methods Name checkBindPhoneBody
	 * @Description 检查绑定手机号参数
	 */
	private boolean checkBindPhoneBody() {
		String phone = this.editTextPhone.getText().toString();
		String password = editTextPassword.getText().toString();
		// The phone is checked again here because submit can happen without a code request; the
		// body is filled only after every check passes, so a failed submit leaves earlier values
		// in it.
		if (!checkPhone()) {
			return false;
		}
		if (!checkPassword()) {
			return false;
		}
		if (TextUtils.isEmpty(this.editTextCaptcha.getText())) {
			showErrorMessage("验证码不能为空");
			return false;
		}
		this.bindPhoneBody.setPhone(phone);
		this.bindPhoneBody.setPassword(password);
		this.bindPhoneBody.setCaptcha(this.editTextCaptcha.getText().toString());
		return true;
	}

	/**
	 * @Methods Name initViews
	 * @Description 初始化界面View
	 */
	private void initViews() {
	}

	/* 
	 * @Fields getLayoutId: 获取Activity的布局id
	 */
	@Override
	public int getLayoutId() {
		return R.layout.layout_me_bind_phone;
	}

}
