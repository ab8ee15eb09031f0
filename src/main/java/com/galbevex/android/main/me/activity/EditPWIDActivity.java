/*
 * Lets the user change their pwid. The current value from the "meModel" intent extra fills the
 * field, and submit validates the text. A confirm dialog gates the request, and success writes the
 * new value back into the cached user JSON. meModel is shared between the display step and the
 * success callback, so onCreate must read it before initViews runs.
 */
package com.galbevex.android.main.me.activity;

import android.app.Activity;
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
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.main.common.body.UserBody;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.MeModel;

public class EditPWIDActivity extends BaseActivity {

    @BindView(R.id.editText_userinfo_pwid)
    EditText editTextPwid;

    private LoginDataSource loginDataSource;
    private MeModel meModel;
    private UserBody userBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        // The extra is required: initViews dereferences meModel right away, so launching without
        // it throws.
        meModel = (MeModel) getIntent().getSerializableExtra("meModel");

        initViews();
        initData();
    }

    private void initViews() {
        editTextPwid.setText(meModel.getPwid());
    }

    private void initData() {
        loginDataSource = new LoginDataSource(EditPWIDActivity.this);
        userBody = new UserBody();
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBack() {
        finish();
    }

    @OnClick(R.id.button_userinfo_submit)
    protected void onButtonSubmitClick() {
        // The checks run in order so each failure gets its own message. Empty text stops first,
        // then more than 25 characters, then any character outside letters, digits and underscore.
        // For example, a 26-character string stops at the length check, while "ab-1" passes the
        // length check and fails the pattern.
        String pwid = editTextPwid.getText().toString();
        if (TextUtils.isEmpty(pwid)) {
            showErrorMessage("大爱号不能为空");
            return;
        }
        if (pwid.length() > 25) {
            showErrorMessage("大爱号不能超过25字");
            return;
        }
        if (!pwid.matches("^[A-Za-z0-9_]{1,25}$")) {
            showErrorMessage("大爱号格式不合法");
            return;
        }
        // The body is filled before the dialog so the positive click only has to send it;
        // cancelling the dialog sends nothing.
        userBody.setPwid(pwid);
        CustomConfirmDialog dialog = new CustomConfirmDialog(EditPWIDActivity.this);
        dialog.setImageResId(R.mipmap.dialog_submit)
                .setMessage("注意：大爱号只能修改一次")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // On success, meModel is updated before it is serialized so the cached
                        // JSON holds the new pwid, and RESULT_OK tells the caller the change went
                        // through. On failure the screen stays open for another try.
                        loginDataSource.edit(userBody, new DataCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                meModel.setPwid(pwid);
                                String userJson = GsonUtil.gson().toJson(meModel);
                                if (!TextUtils.isEmpty(userJson)) {
                                    LocalCacheData.saveUserInfos(userJson);
                                }

                                showCustomMessage(R.mipmap.toast_operation_success, "大爱号修改成功");
                                setResult(Activity.RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFail(String message) {
                                showCustomMessage(R.mipmap.toast_operation_fail, message);
                            }
                        });
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_edit_pwid;
    }
}
