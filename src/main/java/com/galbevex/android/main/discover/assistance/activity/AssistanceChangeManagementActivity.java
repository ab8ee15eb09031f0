/*
 * Sends a change request for one assistance record. onCreate reads the record id from the
 * launching intent, then initData creates the data source and a request body seeded with that id,
 * so the id must be read first. A tap on submit runs add: it checks the typed user key, asks for
 * confirmation in a dialog, fills the body and sends it through the data source. On success a
 * toast is shown and the screen closes. On failure the callback's error text is shown and the
 * screen stays open, so the user can try again.
 */
package com.galbevex.android.main.discover.assistance.activity;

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
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceChangeManagementDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceChangeManagementBody;

public class AssistanceChangeManagementActivity extends BaseActivity {

    @BindView(R.id.editText_assistance_change_management_id) EditText editTextId;
    @BindView(R.id.editText_assistance_change_management_verification) EditText editTextVerfication;

    /**
     * Read from the "assistanceId" extra. getLongExtra yields 0 when the extra is absent, so a
     * launch without it submits with id 0.
     */
    private Long assistanceId;

    /**
     * Created once in initData and reused by every submit. Each confirmed submit overwrites its
     * user key and description, so a retry after a failure sends the latest input.
     */
    private AssistanceChangeManagementBody body;
    private AssistanceChangeManagementDataSource assistanceChangeManagementDataSource;

    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_assistance_change_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        this.assistanceId = getIntent().getLongExtra("assistanceId", 0L);
        initViews();
        initData();
    }

    private void initData() {
        this.assistanceChangeManagementDataSource = new AssistanceChangeManagementDataSource(this);
        this.body = new AssistanceChangeManagementBody();
        this.body.setAssistanceId(this.assistanceId);
    }

    // view click start
    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_assistance_submit)
    protected void onButtonAssistanceSubmitClick() {
        add();
    }
    // view click end

    private void add() {
        // Both values are read before the dialog opens and are captured as finals. Text changed
        // while the dialog is showing is not sent.
        final String userKey = this.editTextId.getText().toString();
        final String desc = this.editTextVerfication.getText().toString();
        // Only the user key is required. Whitespace-only text passes this check, and an empty
        // description is sent as an empty string.
        if(TextUtils.isEmpty(userKey)) {
            showErrorMessage("大爱号或手机号不能为空");
            return;
        }
        final CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        dialog.setImageResId(R.mipmap.dialog_warning)
                .setMessage("是否提交移交申请")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The dialog is closed before the request starts, so it does not stay on
                        // screen while the callback is pending.
                        dialog.dismiss();
                        body.setUserKey(userKey);
                        body.setChangeDesc(desc);
                        assistanceChangeManagementDataSource.add(body, new DataCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                // finish runs only on success. On failure the activity and its
                                // inputs remain for another attempt.
                                showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                                finish();
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                showCustomMessage(R.mipmap.toast_operation_fail, errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void initViews() {

    }

}
