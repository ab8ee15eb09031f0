/*
 * Binds ForgetPasswordActivity to its layout. Four EditTexts and the captcha TextView go into the
 * activity's fields. The captcha text, close and submit views get debounced listeners that call
 * the matching handlers. unbind may run only once and nulls every field and listener it set.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {

    public ForgetPasswordActivity target;

    public View viewCaptchaTime;

    public View viewClose;

    public View viewSubmit;

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_forget_password_username, "field 'editTextUsername'", EditText.class);
        target.editTextCaptcha = Utils.findRequiredViewAsType(source, R.id.editText_forget_password_captcha, "field 'editTextCaptcha'", EditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_forget_password_password, "field 'editTextPassword'", EditText.class);
        target.editTextComfirmPassword = Utils.findRequiredViewAsType(source, R.id.editText_forget_password_comfirm_password, "field 'editTextComfirmPassword'", EditText.class);
        // The captcha view serves as both a field and a click target, so it is found once and then
        // cast to TextView; castView throws if the view at that id is not a TextView.
        view = Utils.findRequiredView(source, R.id.textView_forget_password_captcha_time, "field 'textViewCaptchaTime' and method 'onTextViewCaptchaTimeClick'");
        target.textViewCaptchaTime = Utils.castView(view, R.id.textView_forget_password_captcha_time, "field 'textViewCaptchaTime'", TextView.class);
        viewCaptchaTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextViewCaptchaTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_forget_password_close, "method 'onButtonCloseClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_forget_password_submit, "method 'onButtonforgetPasswordClick'");
        viewSubmit = view;
        // Debouncing keeps a fast double tap from sending the reset request twice.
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
        // Throws on a second unbind, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextUsername = null;
        target.editTextCaptcha = null;
        target.editTextPassword = null;
        target.editTextComfirmPassword = null;
        target.textViewCaptchaTime = null;

        viewCaptchaTime.setOnClickListener(null);
        viewCaptchaTime = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
