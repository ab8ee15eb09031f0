/*
 * Shows the installed app's version name on a screen with a back button. onCreate tints the status
 * bar to the background colour with dark icons, then initViews writes the version text into the
 * bound TextView. The layout comes from getLayoutId, and AppVersionActivity_ViewBinding connects
 * the TextView and the back button.
 */
package com.galbevex.android.main.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.util.AppInfoUtil;

/**
 * @Title: AppVersionActivity
 * @Description: app版本号
 */
public class AppVersionActivity extends BaseActivity {

	/**
	 * Assigned by AppVersionActivity_ViewBinding and set back to null by its unbind, so it can be
	 * used only while bound.
	 */
	@BindView(R.id.textView_app_version_appversion)
	TextView textViewAppVersion;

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
	 * @Methods Name onButtonNavBackClick
	 * @Description 导航返回
	 */
	@OnClick(R.id.button_nav_back)
	protected void onButtonNavBackClick() {
		finish();
	}

	/**
	 * @Methods Name initData
	 * @Description 初始化数据
	 */
	private void initData() {
	}

	/**
	 * @Methods Name initViews
	 * @Description 初始化界面View
	 */
	private void initViews() {
		// Two spaces separate the prefix from the name, so a version name "X" is shown as "Version
		// X".
		this.textViewAppVersion.setText("Version  " + AppInfoUtil.getAppVersionName(this));
	}

	/* 
	 * @Fields getLayoutId: 获取Activity的布局id
	 */
	@Override
	public int getLayoutId() {
		return R.layout.layout_me_app_version;
	}


}
