/*
 * Binds EditPhoneActivity's phone, captcha and captcha-timer views, and routes clicks on the timer
 * text, back button and submit button to its handlers. unbind reverses every step.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  private View captchaTimeView;
  private View buttonNavBackView;
  private View buttonSubmitView;

  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Looks up views anywhere under the activity's decor view, so binding must follow setting the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_userinfo_phone, "field 'editTextPhone'", EditText.class);
    target.editTextCaptcha = Utils.findRequiredViewAsType(source, R.id.editText_userinfo_captcha, "field 'editTextCaptcha'", EditText.class);
    // One view serves as both the textViewCaptchaTime field and a click target. It is found once
    // and then cast to TextView, which throws if the id names another view type.
    view = Utils.findRequiredView(source, R.id.textView_userinfo_captcha_time, "field 'textViewCaptchaTime' and method 'onTextViewCaptchaTimeClick'");
    target.textViewCaptchaTime = Utils.castView(view, R.id.textView_userinfo_captcha_time, "field 'textViewCaptchaTime'", TextView.class);
    captchaTimeView = view;
    // Debouncing ignores a tap that lands before the previous one is handled, so a fast double tap
    // runs the captcha handler once.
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
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditPhoneActivity target = this.target;
    // Unbinding twice throws. Clearing the fields and listeners leaves no view holding a reference
    // back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPhone = null;
    target.editTextCaptcha = null;
    target.textViewCaptchaTime = null;

    captchaTimeView.setOnClickListener(null);
    captchaTimeView = null;
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
