/*
 * Connects LoginActivity to its layout. The constructor stores the two input fields in the
 * activity and gives each of ten views a debouncing click listener that forwards to one handler on
 * the activity. Each of those views is also kept in its own field, so unbind can remove every
 * listener and clear every reference. The target field doubles as the bound flag, so a second
 * unbind call throws.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind checks it to refuse a second call.
     */
    public LoginActivity target;

    /**
     * These ten views are kept only so unbind can detach their listeners; nothing else reads them.
     */
    public View closeButton;
    public View submitButton;
    public View registerText;
    public View forgetPasswordText;
    public View wechatButton;
    public View qqButton;
    public View weiboButton;
    public View douyinButton;
    public View userAgreementText;
    public View privacyPolicyText;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Fails with a message naming the field if the id is missing or the view is not an
        // EditText.
        target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_login_username, "field 'editTextUsername'", EditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_login_password, "field 'editTextPassword'", EditText.class);

        // One local is reused for each lookup, and the field assignment right after each lookup
        // keeps that view reachable for unbind.
        View view;
        // The description names the handler, so a missing id reports which method could not be
        // bound.
        view = Utils.findRequiredView(source, R.id.button_login_close, "method 'onButtonCloseClick'");
        closeButton = view;
        // A debouncing listener ignores a click that comes before an earlier debounced click has
        // been re-enabled, so a quick double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonCloseClick();
            }
        });

        // Submit runs the validation in onButtonLoginClick, and a request is sent only if
        // validation passes.
        view = Utils.findRequiredView(source, R.id.button_login_submit, "method 'onButtonLoginClick'");
        submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonLoginClick();
            }
        });

        // The register handler closes the login screen before opening registration.
        view = Utils.findRequiredView(source, R.id.textView_login_register, "method 'onTextViewRegisterClick'");
        registerText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextViewRegisterClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.textView_login_forget_password, "method 'onTextViewForgetPasswordClick'");
        forgetPasswordText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextViewForgetPasswordClick();
            }
        });

        // The WeChat, QQ and Weibo buttons below each start their own third-party login flow in
        // the activity.
        view = Utils.findRequiredView(source, R.id.button_login_wechat, "method 'onButtonWechatClick'");
        wechatButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonWechatClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_login_qq, "method 'onButtonQQClick'");
        qqButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonQQClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_login_weibo, "method 'onButtonWeiboClick'");
        weiboButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonWeiboClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_login_douyin, "method 'onButtonDouyinClick'");
        douyinButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonDouyinClick();
            }
        });

        // The agreement and privacy links both open WebActivity, each with its own title and URL.
        view = Utils.findRequiredView(source, R.id.textView_login_user_agreement, "method 'onTextViewUserAgreementClick'");
        userAgreementText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextViewUserAgreementClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.textView_login_privacy_policy, "method 'onTextViewPrivacyPolicyClick'");
        privacyPolicyText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextViewPrivacyPolicyClick();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind fails at the null check above.
        this.target = null;

        // Drops the activity's references to the input fields.
        target.editTextUsername = null;
        target.editTextPassword = null;

        // Each listener is removed before its field is cleared, which releases the anonymous
        // listeners that still refer to the target activity.
        closeButton.setOnClickListener(null);
        closeButton = null;
        submitButton.setOnClickListener(null);
        submitButton = null;
        registerText.setOnClickListener(null);
        registerText = null;
        forgetPasswordText.setOnClickListener(null);
        forgetPasswordText = null;
        wechatButton.setOnClickListener(null);
        wechatButton = null;
        qqButton.setOnClickListener(null);
        qqButton = null;
        weiboButton.setOnClickListener(null);
        weiboButton = null;
        douyinButton.setOnClickListener(null);
        douyinButton = null;
        userAgreementText.setOnClickListener(null);
        userAgreementText = null;
        privacyPolicyText.setOnClickListener(null);
        privacyPolicyText = null;
    }
}
