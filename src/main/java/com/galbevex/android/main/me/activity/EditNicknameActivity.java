/*
 * Edits the user's nickname. The field starts with the profile's value from the "meModel" extra.
 * Submit rejects an empty entry or one longer than 15 characters, then sends the name in a fresh
 * request body through LoginDataSource.edit. On success the profile copy takes the new name, is
 * cached as JSON, and the page returns RESULT_OK and closes. On failure it shows the error and
 * stays open.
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
 * 昵称 页面
 */
public class EditNicknameActivity extends BaseActivity {

    @BindView(R.id.editText_userinfo_nickname)
    EditText editTextNickname;

    private MeModel meModel;
    private LoginDataSource loginDataSource;
    private UserBody userBody;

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
        return R.layout.layout_me_edit_nickname;
    }

    private void initViews() {
        editTextNickname.setText(meModel.getNickname());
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
        // Final so the success callback stores the same string that was sent.
        final String nickname = editTextNickname.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            showErrorMessage("昵称不能为空");
            return;
        }
        // A 15-character name passes and a 16-character one is rejected. Length counts UTF-16
        // units, so a character outside the Basic Multilingual Plane counts as two.
        if (nickname.length() > 15) {
            showErrorMessage("昵称不能超过15字");
            return;
        }
        userBody.setNickname(nickname);

        loginDataSource.edit(userBody, new DataCallback() {
            @Override
            public void onSuccess(Object response) {
                // The profile changes only after the server accepts the edit.
                meModel.setNickname(nickname);
                String modelStr = GsonUtil.gson().toJson(meModel);
                if (!TextUtils.isEmpty(modelStr)) {
                    LocalCacheData.saveUserInfos(modelStr);
                }
                // Uses the plain message form, unlike the icon toast in the failure path.
                showMessage("昵称修改成功");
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
