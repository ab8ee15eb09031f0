/*
 * Connects RegisterActivity to its layout. The constructor looks up each view under a root, stores
 * it in the activity's fields and points clicks at the matching handler methods, and unbind later
 * reverses both steps. The six clickable views are also kept here, because the activity holds a
 * reference to only one of them and unbind needs all six to remove the listeners. Construction
 * must come before any handler call, and unbind may run only once.
 */
package com.galbevex.android.main.common.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View viewCaptchaTime;
    private View buttonClose;
    private View buttonRegister;
    private View textViewUserAgreement;
    private View textViewPrivacyPolicy;
    private View textViewLogin;

    /**
     * The window's decor view is the root, so every id is searched across the whole activity
     * window.
     */
    public RegisterActivity_ViewBinding(RegisterActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_register_username, "field 'editTextUsername'", EditText.class);
        target.editTextCaptcha = Utils.findRequiredViewAsType(source, R.id.editText_register_captcha, "field 'editTextCaptcha'", EditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_register_password, "field 'editTextPassword'", EditText.class);
        target.editTextComfirmPassword = Utils.findRequiredViewAsType(source, R.id.editText_register_comfirm_password, "field 'editTextComfirmPassword'", EditText.class);
        View view;
        // The captcha label is both a field and a click target, so it is found once with
        // findRequiredView and then cast, not looked up twice.
        view = Utils.findRequiredView(source, R.id.textView_register_captcha_time, "field 'textViewCaptchaTime' and method 'onTextViewCaptchaTimeClick'");
        target.textViewCaptchaTime = Utils.castView(view, R.id.textView_register_captcha_time, "field 'textViewCaptchaTime'", TextView.class);
        viewCaptchaTime = view;
        // DebouncingOnClickListener ignores a click that follows too closely on the last one, so a
        // quick double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextViewCaptchaTimeClick();
            }
        });
        // The agreement CheckBox is bound from the id textView_register_tip1, and the cast
        // succeeds only if the layout declares a CheckBox there.
        target.checkAgree = Utils.findRequiredViewAsType(source, R.id.textView_register_tip1, "field 'checkAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.button_register_close, "method 'onButtonCloseClick'");
        buttonClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_register_register, "method 'onButtonRegisterClick'");
        buttonRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonRegisterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_register_user_agreement, "method 'onTextViewUserAgreementClick'");
        textViewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextViewUserAgreementClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_register_privacy_policy, "method 'onTextViewPrivacyPolicyClick'");
        textViewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextViewPrivacyPolicyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_register_login, "method 'onLoginClick'");
        textViewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, any handler that reads them gets null.
        target.editTextUsername = null;
        target.editTextCaptcha = null;
        target.editTextPassword = null;
        target.editTextComfirmPassword = null;
        target.textViewCaptchaTime = null;
        target.checkAgree = null;

        // Each listener captured the activity, so the listener is detached before the view
        // reference is dropped.
        viewCaptchaTime.setOnClickListener(null);
        viewCaptchaTime = null;
        buttonClose.setOnClickListener(null);
        buttonClose = null;
        buttonRegister.setOnClickListener(null);
        buttonRegister = null;
        textViewUserAgreement.setOnClickListener(null);
        textViewUserAgreement = null;
        textViewPrivacyPolicy.setOnClickListener(null);
        textViewPrivacyPolicy = null;
        textViewLogin.setOnClickListener(null);
        textViewLogin = null;
    }
}
