/*
 * Dialog that shows a welcome text with two tappable phrases, the user-agreement and
 * privacy-policy names taken from string resources. Each phrase is colored with colorPrimary and,
 * when tapped, opens WebActivity with a title and a page address passed as intent extras. The
 * agree button and the disagree text share one OnClickListener, which initView reads only once,
 * when the dialog is first created. setOnClickListener therefore has to be called before the
 * dialog is shown.
 */
package com.galbevex.android.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galbevex.android.R;
import com.galbevex.android.main.other.web.activity.WebActivity;

public class CustomFirstTimeDialog extends Dialog {

    private TextView textViewContent;
    private Button buttonAgree;
    private TextView textViewDisagree;

    /**
     * Shared by the agree button and the disagree text; the View passed to onClick tells which one
     * was tapped.
     */
    private View.OnClickListener onClickListener;

    public CustomFirstTimeDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_first_time);
        // Only outside touches are blocked here; setCancelable is left unchanged, so the back key
        // can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        textViewContent = (TextView) findViewById(R.id.textView_first_time_content);
        buttonAgree = (Button) findViewById(R.id.button_first_time_agree);
        textViewDisagree = (TextView) findViewById(R.id.textView_first_time_disagree);

        String appName = getContext().getString(R.string.app_name);
        String userAgreement = getContext().getString(R.string.login_user_agreement);
        String privacyPolicy = getContext().getString(R.string.login_privacy_policy);
        StringBuilder contentStr = new StringBuilder();
        // The text is built from resource strings so the spans can be placed by searching for the
        // two phrase names.
        contentStr.append("欢迎使用" + appName);
        contentStr.append("\n\n");
        contentStr.append("在使用我们的产品和服务前，请您先阅读并了解" + userAgreement + "和"
                + privacyPolicy + "。");
        contentStr.append("\n\n");
        contentStr.append("我们将严格按照上述协议为您提供服务，保护您的信息安全，点击\"同意\"即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");
        SpannableString spannableString = new SpannableString(contentStr);
        // Span ranges come from indexOf, so each one marks the first occurrence of its phrase. For
        // example, a 4-character agreement name starting at offset 20 gets a span from 20 to 24,
        // end exclusive.
        int userAgreementEndIndex = contentStr.indexOf(userAgreement) + userAgreement.length();
        int privacyPolicyEndIndex = contentStr.indexOf(privacyPolicy) + privacyPolicy.length();
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)), contentStr.indexOf(userAgreement), userAgreementEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Cancels input events already queued for the text view, such as a pending long
                // press, once the link has fired.
                widget.cancelPendingInputEvents();
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://app.example/static/commons/user-agreement.html");
                getContext().startActivity(intent);
            }

            // The empty override skips ClickableSpan's default link color and underline, leaving
            // the ForegroundColorSpan as the phrase's only styling.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, contentStr.indexOf(userAgreement), userAgreementEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)), contentStr.indexOf(privacyPolicy), privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                widget.cancelPendingInputEvents();
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://app.example/static/commons/privacy-policy.html");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, contentStr.indexOf(privacyPolicy), privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewContent.setText(spannableString);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
        textViewContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The listener field is read once here, so a later setOnClickListener call does not reach
        // these two views.
        buttonAgree.setOnClickListener(onClickListener);
        textViewDisagree.setOnClickListener(onClickListener);
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
