/*
 * Connects ForgetPasswordActivity's annotated fields and click methods to views in its layout, in
 * ButterKnife's binding style. The constructor finds each view by id, assigns it to the activity's
 * package-private fields, and installs debouncing click listeners. Those listeners call
 * onTextViewCaptchaTimeClick, onButtonCloseClick and onButtonforgetPasswordClick. It keeps the
 * three clickable views so unbind can remove their listeners and drop every reference.
 */
package com.galbevex.android.main.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View captchaTimeView;
  private View closeButtonView;
  private View submitButtonView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity activity) {
    // Uses the window's decor view as the root, so lookups cover the whole content view; the
    // activity's content must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is absent from the layout or the view
    // is not an EditText.
    target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_forget_password_username, "field 'editTextUsername'", EditText.class);
    target.editTextCaptcha = Utils.findRequiredViewAsType(source, R.id.editText_forget_password_captcha, "field 'editTextCaptcha'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_forget_password_password, "field 'editTextPassword'", EditText.class);
    target.editTextComfirmPassword = Utils.findRequiredViewAsType(source, R.id.editText_forget_password_comfirm_password, "field 'editTextComfirmPassword'", EditText.class);
    View view;
    // This view is both a bound field and a click target, so it is found once, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.textView_forget_password_captcha_time, "field 'textViewCaptchaTime' and method 'onTextViewCaptchaTimeClick'");
    target.textViewCaptchaTime = Utils.castView(view, R.id.textView_forget_password_captcha_time, "field 'textViewCaptchaTime'", TextView.class);
    captchaTimeView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after the previous one, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewCaptchaTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forget_password_close, "method 'onButtonCloseClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forget_password_submit, "method 'onButtonforgetPasswordClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonforgetPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextUsername = null;
    target.editTextCaptcha = null;
    target.editTextPassword = null;
    target.editTextComfirmPassword = null;
    target.textViewCaptchaTime = null;

    // Listeners are removed before the references are dropped so the views no longer point back
    // into the activity.
    captchaTimeView.setOnClickListener(null);
    captchaTimeView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
