/*
 * Connects BindPhoneActivity to its layout. Under a root view it finds the four input fields and
 * the code TextView by id, stores them in the activity's fields, and attaches click listeners that
 * call the activity's code-request, back and submit handlers. The three clickable views are kept
 * so unbind can detach their listeners; unbind also clears the activity fields and works only
 * once.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View captchaTimeClickView;

  private View buttonNavBackView;

  private View buttonUserinfoSubmitView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Without a root given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_userinfo_phone, "field 'editTextPhone'", EditText.class);
    target.editTextCaptcha = Utils.findRequiredViewAsType(source, R.id.editText_userinfo_captcha, "field 'editTextCaptcha'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_userinfo_password, "field 'editTextPassword'", EditText.class);
    target.editTextComfirmPassword = Utils.findRequiredViewAsType(source, R.id.editText_userinfo_comfirm_password, "field 'editTextComfirmPassword'", EditText.class);
    View view;
    // This one view is both stored in a field and handles clicks, so it is looked up once and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.textView_userinfo_captcha_time, "field 'textViewCaptchaTime' and method 'onTextViewCaptchaTimeClick'");
    target.textViewCaptchaTime = Utils.castView(view, R.id.textView_userinfo_captcha_time, "field 'textViewCaptchaTime'", TextView.class);
    captchaTimeClickView = view;
    // DebouncingOnClickListener suppresses clicks that follow another in quick succession, so a
    // rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewCaptchaTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNacBackClick'");
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNacBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_userinfo_submit, "method 'onButtonSubmitClick'");
    buttonUserinfoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing target first means a repeated unbind throws instead of acting on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPhone = null;
    target.editTextCaptcha = null;
    target.editTextPassword = null;
    target.editTextComfirmPassword = null;
    target.textViewCaptchaTime = null;

    // Removing the listeners stops these views from keeping references back to the activity.
    captchaTimeClickView.setOnClickListener(null);
    captchaTimeClickView = null;
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    buttonUserinfoSubmitView.setOnClickListener(null);
    buttonUserinfoSubmitView = null;
  }
}
