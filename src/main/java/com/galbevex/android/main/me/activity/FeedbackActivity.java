/*
 * Collects a feedback message with an optional contact name and phone and sends it through
 * FeedbackDataSource. The screen closes only when the request succeeds.
 */
package com.galbevex.android.main.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.main.me.datasource.FeedbackDataSource;
import com.galbevex.android.main.me.model.FeedbackBody;

/**
 * feedbackBody is reused across attempts, and each passing check overwrites all three of its
 * fields.
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.editText_feedback_linkman)
    EditText editTextLinkman;
    @BindView(R.id.editText_feedback_linkphone)
    EditText editTextLinkphone;
    @BindView(R.id.editText_feedback_content)
    EditText editTextContent;

    private FeedbackBody feedbackBody;
    private FeedbackDataSource feedbackDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        initViews();
        initData();
    }

    private void initViews() {}

    private void initData() {
        feedbackDataSource = new FeedbackDataSource(FeedbackActivity.this);
        feedbackBody = new FeedbackBody();
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_feedback_submit)
    protected void onButtonSubmitClick() {
        // The keyboard is hidden before any check, so it is closed whether or not the request is
        // sent.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (!checkFeedbackBody()) {
            return;
        }
        // On failure the screen stays open with the typed text so the user can resend. Success
        // sets no result, so callers see RESULT_CANCELED.
        feedbackDataSource.add(feedbackBody, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                showCustomMessage(R.mipmap.toast_operation_success, "反馈成功");
                finish();
            }

            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    /**
     * Only the content is required; the name and phone are copied as typed, even when empty. The
     * body is filled only after the content check passes, and true lets the request go out.
     */
    private boolean checkFeedbackBody() {
        String linkman = editTextLinkman.getText().toString();
        String linkphone = editTextLinkphone.getText().toString();
        String content = editTextContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showErrorMessage("反馈内容不能为空");
            return false;
        }
        feedbackBody.setLinkman(linkman);
        feedbackBody.setLinkphone(linkphone);
        feedbackBody.setContent(content);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_feedback;
    }
}
