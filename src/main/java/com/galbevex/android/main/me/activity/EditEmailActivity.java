/*
 * Edits the user's email. The field is prefilled from the profile passed as the "meModel" extra.
 * Submit checks the input for emptiness, then length over 30, then format, and stops at the first
 * failure with a message. A valid address goes in a fresh request body to LoginDataSource.edit. On
 * success the profile copy is updated, cached as JSON and RESULT_OK returned before the page
 * closes.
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
import com.galbevex.android.main.common.body.UserBody;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.MeModel;

/**
 * 邮箱 页面
 */
public class EditEmailActivity extends BaseActivity {
    private MeModel meModel;
    private LoginDataSource loginDataSource;
    private UserBody userBody;

    @BindView(R.id.editText_userinfo_email)
    EditText editTextEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        meModel = (MeModel) getIntent().getSerializableExtra("meModel");
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_edit_email;
    }

    private void initViews() {
        editTextEmail.setText(meModel.getEmail());
    }

    private void initData() {
        loginDataSource = new LoginDataSource(this);
        userBody = new UserBody();
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBack() {
        finish();
    }

    @OnClick(R.id.button_userinfo_submit)
    protected void onButtonSubmitClick() {
        // Declared final so the success callback can write the exact submitted value into the
        // profile.
        final String email = editTextEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showErrorMessage("邮箱不能为空");
            return;
        }
        // Length counts UTF-16 units, so a 31-character entry is rejected before the pattern runs.
        if (email.length() > 30) {
            showErrorMessage("邮箱不能超过30字");
            return;
        }
        String regex = "^[A-Za-z0-9\\u4e00-\\u9fa5\\._-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        if (!email.matches(regex)) {
            showErrorMessage("邮箱格式不合法");
            return;
        }
        // Only the email is set, so the edit request carries just this field.
        userBody.setEmail(email);

        loginDataSource.edit(userBody, new DataCallback() {
            @Override
            public void onSuccess(Object response) {
                meModel.setEmail(email);
                String modelStr = GsonUtil.gson().toJson(meModel);
                if (!TextUtils.isEmpty(modelStr)) {
                    LocalCacheData.saveUserInfos(modelStr);
                }
                showCustomMessage(R.mipmap.toast_operation_success,"邮箱修改成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String error) {
                // Failure keeps the page open with the text still in the field.
                showCustomMessage(R.mipmap.toast_operation_fail, error);
            }
        });
    }
}
