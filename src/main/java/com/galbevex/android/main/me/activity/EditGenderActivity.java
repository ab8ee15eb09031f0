/*
 * Edits the user's gender with two radio buttons, stored as 0 for the first and 1 for the second.
 * The current value from the "meModel" extra preselects a button. A change listener then writes
 * the chosen code into a request body created by initData. Submit refuses while that body has no
 * gender; otherwise it sends the body through LoginDataSource.edit. On success the profile is
 * updated, cached as JSON and RESULT_OK returned.
 */
package com.galbevex.android.main.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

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
 * 性别 页面
 */
public class EditGenderActivity extends BaseActivity {

    @BindView(R.id.radioGroup_userinfo_gender)
    RadioGroup radioGroupGender;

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
        return R.layout.layout_me_edit_gender;
    }

    private void initViews() {
        if (meModel.getGender() != null) {
            // Any non-null value other than 0 selects the second button, e.g. 1 or 2.
            if (meModel.getGender() == 0) {
                radioGroupGender.check(R.id.radioButton_userinfo_gender_man);
            } else {
                radioGroupGender.check(R.id.radioButton_userinfo_gender_women);
            }
        }

        // Registered after the preselection, so the check() calls above do not reach it and the
        // preloaded value never enters userBody; only a user tap sets it. Taps come after
        // onCreate, by which time initData has created userBody.
        radioGroupGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.radioButton_userinfo_gender_man:
                        userBody.setGender(0);
                        break;
                    case R.id.radioButton_userinfo_gender_women:
                        userBody.setGender(1);
                        break;
                }
            }
        });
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
        // As a result, submitting without changing the selection shows this error even when a
        // button already appears checked.
        if (userBody.getGender() == null) {
            showErrorMessage("性别不能不选");
            return;
        }

        loginDataSource.edit(userBody, new DataCallback() {
            @Override
            public void onSuccess(Object response) {
                // Taken from the body rather than the radio group, so the profile holds exactly
                // what the server accepted.
                meModel.setGender(userBody.getGender());
                String modelStr = GsonUtil.gson().toJson(meModel);
                if (!TextUtils.isEmpty(modelStr)) {
                    LocalCacheData.saveUserInfos(modelStr);
                }
                showCustomMessage(R.mipmap.toast_operation_success,"性别修改成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String error) {
                // The page stays open on failure, so the user can submit again.
                showCustomMessage(R.mipmap.toast_operation_fail, error);
            }
        });
    }
}
