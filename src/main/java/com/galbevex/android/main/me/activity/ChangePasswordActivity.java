/*
 * Changes the signed-in user's password, given the old one. Tapping submit hides the keyboard,
 * validates the three fields into changePasswordBody, and sends it through
 * LoginDataSource.changePassword. Validation reads the cached user info JSON from LocalCacheData
 * so it can reject new passwords that contain the username. Success shows a toast and finishes;
 * failure shows the returned message and keeps the screen open.
 */
package com.galbevex.android.main.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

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
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.me.model.ChangePasswordBody;

/**
 * @Title: ChangePasswordActivity
 * @Description: 修改密码界面(要求旧密码)
 */
public class ChangePasswordActivity extends BaseActivity {

	@BindView(R.id.editText_change_password_old_password)
	EditText editTextOldPassword;
	@BindView(R.id.editText_change_password_new_password)
	EditText editTextNewPassword;
	@BindView(R.id.editText_change_password_comfirm_password)
	EditText editTextComfirmPassword;

	private LoginDataSource loginDataSource;
	/**
	 * Reused across submits and filled only when checkChangePasswordBody passes.
	 */
	private ChangePasswordBody changePasswordBody;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置状态栏背景色
		StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
		// 状态栏字体色切换
		setDarkStatusIcon(true);

		// 初始化界面View
		initViews();
		// 初始化必要的数据
		initData();
	}

	/**
	 * @Methods Name initData
	 * @Description 初始化数据
	 */
	private void initData() {
		this.loginDataSource = new LoginDataSource(this);
		this.changePasswordBody = new ChangePasswordBody();
	}

	/**
	 * @Methods Name onButtonNavBackClick
	 * @Description 导航返回
	 */
	@OnClick(R.id.button_nav_back)
	protected void onButtonNavBackClick() {
		finish();
	}

	/**
	 * @Methods Name onButtonSubmitClick
	 * @Description 提交更改密码
	 */
	@OnClick(R.id.button_change_password_authe_submit)
	protected void onButtonSubmitClick() {
		SoftKeyboardUtil.hideSoftKeyboard(this);
		// On failure, validation has already shown the reason.
		if (!checkChangePasswordBody()) {
			return;
		}
		this.loginDataSource.changePassword(this.changePasswordBody, new DataCallback() {
			@Override
			public void onSuccess(Object object) {
				showCustomMessage(R.mipmap.toast_operation_success, "修改密码成功");
				// Unlike the bind-phone screen, no result code is set before finishing.
				finish();
			}

			@Override
			public void onFail(String e) {
				showCustomMessage(R.mipmap.toast_operation_fail, e);
			}
		});
	}

	/**
	 * @Methods Name checkNewPassword
	 * @Description 检查新密码是否符合要求
	 */
	private boolean checkNewPassword() {
		String newPassword = editTextNewPassword.getText().toString();
		if (TextUtils.isEmpty(newPassword)) {
			showErrorMessage("新密码不能为空");
			return false;
		}
		// 密码不能包含登录手机号
		String userInfos = LocalCacheData.getUserInfos();
		// Without cached user info there is no username to compare against, so the change is
		// refused instead of skipping this check.
		if (TextUtils.isEmpty(userInfos)) {
			showErrorMessage("没有用户信息");
			return false;
		}
		MeModel meModel = GsonUtil.gson().fromJson(userInfos, MeModel.class);
		// The new password is compared with the cached MeModel's username, which the bind-phone
		// screen sets to the bound phone.
		if (PasswordUtil.isContainUsername(newPassword, meModel.getUsername())) {
			showErrorMessage("新密码不能包含登录手机号");
			return false;
		}
		// 密码长度校验
		if (!PasswordUtil.isLegalLength(newPassword)) {
			showErrorMessage("新密码长度需为8～20位");
			return false;
		}
		// 密码需包含大小写、数字、特殊字符的至少两种
		if ((PasswordUtil.isContainNumber(newPassword) ? 1 : 0)
				+ (PasswordUtil.isContainUpperCase(newPassword) ? 1 : 0)
				+ (PasswordUtil.isContainLowerCase(newPassword) ? 1 : 0)
				+ (PasswordUtil.isContainSpechars(newPassword) ? 1 : 0)
				< Constant.PASSWORD_COMPLEXITY) {
			showErrorMessage("新密码需包含大小写、数字、特殊字符的至少两种");
			return false;
		}
		return true;
	}

	/**
	 * @Methods Name checkChangePasswordBody
	 * @Description 检查修改密码请求参数
	 */
	private boolean checkChangePasswordBody() {
		String oldPassword = this.editTextOldPassword.getText().toString();
		String newPassword = this.editTextNewPassword.getText().toString();
		String confirmPassword = editTextComfirmPassword.getText().toString();
		// Checks stop at the first failure, in this order: old password empty, new-password rules,
		// confirmation empty, confirmation mismatch; only then are both values copied into the
		// body.
		if (TextUtils.isEmpty(oldPassword)) {
			showErrorMessage("旧密码不能为空");
			return false;
		}
		// checkNewPassword 已提示具体错误
		if (!checkNewPassword()) {
			return false;
		}
		if (TextUtils.isEmpty(confirmPassword)) {
			showErrorMessage("确认密码不能为空");
			return false;
		}
		// The comparison uses the raw new-password text, so the confirmation must match exactly,
		// including case and spaces.
		if (!confirmPassword.equals(newPassword)) {
			showErrorMessage("确认密码不匹配");
			return false;
		}
		this.changePasswordBody.setOldPassword(oldPassword);
		this.changePasswordBody.setNewPassword(newPassword);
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
		return R.layout.layout_me_change_password;
	}

}
