package com.galbevex.android.main.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.main.common.body.UserBody;
import com.galbevex.android.main.common.datasource.LoginDataSource;

/**
 * 个性签名 页面
 */
public class PersonalSignatureActivity extends BaseActivity {

    private EditText editTextSignature;
    private LoginDataSource loginDataSource;

    /**
     * MyInfoActivity reloads the profile on request code REQUEST_CODE_NORMAL whatever the result.
     */
    public static void startActivityForResult(Activity activity, String signature) {
        activity.startActivityForResult(new Intent(activity, PersonalSignatureActivity.class).putExtra("signature", signature), BaseConstant.REQUEST.REQUEST_CODE_NORMAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        loginDataSource = new LoginDataSource(this);
        editTextSignature = findViewById(R.id.editText_userinfo_signature);
        editTextSignature.setText(getIntent().getStringExtra("signature"));
        findViewById(R.id.button_nav_back).setOnClickListener(v -> finish());
        findViewById(R.id.button_userinfo_submit).setOnClickListener(v -> onButtonSubmitClick());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_signature;
    }

    private void onButtonSubmitClick() {
        UserBody userBody = new UserBody();
        userBody.setSignature(editTextSignature.getText().toString());
        loginDataSource.edit(userBody, new DataCallback() {
            @Override
            public void onSuccess(Object response) {
                showCustomMessage(R.mipmap.toast_operation_success, "个性签名修改成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String error) {
                showCustomMessage(R.mipmap.toast_operation_fail, error);
            }
        });
    }
}
