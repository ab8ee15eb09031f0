package com.galbevex.android.main.common.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

/**
 * Binds the login form: account, password and the agreement box, and the close, login, register,
 * forgot-password, third-party and agreement links.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f09056a;

  private View view7f09056b;

  private View view7f09056e;

  private View view7f09056f;

  private View view7f090570;

  private View view7f090571;

  private View view7f090572;

  private View view7f090573;

  private View view7f090574;

  private View view7f090575;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.textView_login_tips1, "field 'checkAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.button_login_close, "method 'onButtonCloseClick'");
    view7f09056a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_login_register, "method 'onTextViewRegisterClick'");
    view7f09056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewRegisterClick();
      }
    });
    target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_login_username, "field 'editTextUsername'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_login_password, "field 'editTextPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textView_login_forget_password, "method 'onTextViewForgetPasswordClick'");
    view7f09056e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewForgetPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onButtonLoginClick'");
    view7f09056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_login_tips2, "method 'onTextViewUserAgreementClick'");
    view7f090570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewUserAgreementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_login_tips3, "method 'onTextViewPrivacyPolicyClick'");
    view7f090571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewPrivacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login_wechat, "method 'onButtonWechatClick'");
    view7f090572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login_qq, "method 'onButtonQQClick'");
    view7f090573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonQQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login_weibo, "method 'onButtonWeiboClick'");
    view7f090574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonWeiboClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login_douyin, "method 'onButtonDouyinClick'");
    view7f090575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDouyinClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkAgree = null;
    target.editTextUsername = null;
    target.editTextPassword = null;

    view7f09056a.setOnClickListener(null);
    view7f09056a = null;
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
    view7f09056e.setOnClickListener(null);
    view7f09056e = null;
    view7f09056f.setOnClickListener(null);
    view7f09056f = null;
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
    view7f090571.setOnClickListener(null);
    view7f090571 = null;
    view7f090572.setOnClickListener(null);
    view7f090572 = null;
    view7f090573.setOnClickListener(null);
    view7f090573 = null;
    view7f090574.setOnClickListener(null);
    view7f090574 = null;
    view7f090575.setOnClickListener(null);
    view7f090575 = null;
  }
}
