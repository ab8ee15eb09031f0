/*
 * Screen for writing and submitting an application text for one assistance item. onCreate reads
 * the assistance id and an optional JSON-encoded existing application from the Intent. It prefills
 * the text box from that application and prepares a request body holding the id. On submit, the
 * body gets the current text and is sent with add when no existing application was passed, or with
 * edit carrying that application's id otherwise. Success shows a toast and finishes with RESULT_OK
 * and an isSubmitApply flag. Failure shows the error message and keeps the screen open.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceApplyDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyDetailModel;

/**
 * 提交申请页
 */
public class AssistanceApplyActivity extends BaseActivity {

    /**
     * Bound by AssistanceApplyActivity_ViewBinding; holds both the prefilled text and the text
     * that is submitted.
     */
    @BindView(R.id.editText_assistance_apply_secret) EditText editTextApply;

    private Long assistanceId;
    /**
     * Null unless the Intent carried a non-empty JSON string; whether it is present decides
     * between edit and add on submit.
     */
    private AssistanceApplyDetailModel assistanceApplyDetailModel;
    private AssistanceApplyDataSource assistanceApplyDataSource;
    private AssistanceApplyBody assistanceApplyBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        Intent intent = getIntent();
        // A missing extra gives 0, and that value is still set on the request body.
        assistanceId = intent.getLongExtra("assistanceId", 0);
        String assistanceApplyDetailModelStr = intent.getStringExtra("assistanceApplyDetailModel");
        if (!TextUtils.isEmpty(assistanceApplyDetailModelStr)){
            assistanceApplyDetailModel = GsonUtil.gson().fromJson(assistanceApplyDetailModelStr, AssistanceApplyDetailModel.class);
        }

        // initViews runs after the model is parsed because it reads the model to prefill the text.
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_assistance_apply;
    }

    private void initViews() {
        if (assistanceApplyDetailModel != null){
            editTextApply.setText(assistanceApplyDetailModel.getApplyDesc());
        }
    }

    private void initData() {
        assistanceApplyDataSource = new AssistanceApplyDataSource(this);
        assistanceApplyBody = new AssistanceApplyBody();
        assistanceApplyBody.setAssistanceId(assistanceId);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_nav_submit)
    protected void onButtonNavSubmitClick() {
        // The text is read at click time, so edits made after the prefill are what gets sent; an
        // empty box is sent as an empty string.
        assistanceApplyBody.setApplyDesc(editTextApply.getText().toString());
        if (assistanceApplyDetailModel == null) {
            assistanceApplyDataSource.add(assistanceApplyBody, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                    Intent intent = new Intent();
                    intent.putExtra("isSubmitApply", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                @Override
                public void onFail(String errMsg) {
                    showCustomMessage(R.mipmap.toast_operation_fail, errMsg);
                }
            });
        } else {
            // Putting the existing application's id on the same body makes the request update that
            // application rather than add a new one.
            assistanceApplyBody.setId(assistanceApplyDetailModel.getId());
            assistanceApplyDataSource.edit(assistanceApplyBody, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                    Intent intent = new Intent();
                    intent.putExtra("isSubmitApply", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                @Override
                public void onFail(String errMsg) {
                    showCustomMessage(R.mipmap.toast_operation_fail, errMsg);
                }
            });
        }
    }

}
