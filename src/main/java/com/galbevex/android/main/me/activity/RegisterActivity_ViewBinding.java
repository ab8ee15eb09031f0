/*
 * Binds RegisterActivity to its layout. The constructor looks up each required view by id, stores
 * five of them into the activity's fields, and attaches debouncing click listeners that forward to
 * the activity's handlers. The views that carry listeners are also kept here, so unbind can detach
 * the listeners and clear every reference. unbind may run only once: a second call throws.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then uses null as the marker that the bindings are already cleared.
   */
  public RegisterActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  public View captchaTimeView;

  public View closeButton;

  public View registerButton;

  public View userAgreementView;

  public View privacyPolicyView;

  public View loginView;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // description string names the field in that error.
    target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_register_username, "field 'editTextUsername'", EditText.class);
    target.editTextCaptcha = Utils.findRequiredViewAsType(source, R.id.editText_register_captcha, "field 'editTextCaptcha'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_register_password, "field 'editTextPassword'", EditText.class);
    target.editTextComfirmPassword = Utils.findRequiredViewAsType(source, R.id.editText_register_comfirm_password, "field 'editTextComfirmPassword'", EditText.class);
    View view;
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and stored for unbind.
    view = Utils.findRequiredView(source, R.id.textView_register_captcha_time, "field 'textViewCaptchaTime' and method 'onTextViewCaptchaTimeClick'");
    target.textViewCaptchaTime = Utils.castView(view, R.id.textView_register_captcha_time, "field 'textViewCaptchaTime'", TextView.class);
    captchaTimeView = view;
    // The debouncing listener ignores a second click that arrives before the first one's debounce
    // is reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewCaptchaTimeClick();
      }
    });
    // The close button has no field on the activity. It is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.button_register_close, "method 'onButtonCloseClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_register_register, "method 'onButtonRegisterClick'");
    registerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_register_user_agreement, "method 'onTextViewUserAgreementClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewUserAgreementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_register_privacy_policy, "method 'onTextViewPrivacyPolicyClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewPrivacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_register_login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the bindings count as cleared from this point
    // on.
    this.target = null;

    target.editTextUsername = null;
    target.editTextCaptcha = null;
    target.editTextPassword = null;
    target.editTextComfirmPassword = null;
    target.textViewCaptchaTime = null;

    // Detaching each listener drops the view's reference to the listener, which calls back into
    // the activity.
    captchaTimeView.setOnClickListener(null);
    captchaTimeView = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    registerButton.setOnClickListener(null);
    registerButton = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
