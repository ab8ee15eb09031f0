/*
 * Lets the user pick a birth date and saves it to the server, then to the local profile cache. The
 * caller passes the current profile as a serializable "meModel" extra. onCreate reads it before
 * initViews shows its date, and initData then creates the data source and an empty request body. A
 * click on the date text opens a date picker that fills both the body and the text. Submit sends
 * the body through LoginDataSource.edit; on success it copies the date into the profile, caches
 * the profile as JSON and returns RESULT_OK.
 */
package com.galbevex.android.main.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.main.common.body.UserBody;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.MeModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 出生日期 页面
 */
public class EditBirthTimeActivity extends BaseActivity {

    @BindView(R.id.textView_userinfo_birth_time)
    TextView textViewBirthTime;

    private MeModel meModel;
    private LoginDataSource loginDataSource;
    /**
     * Carries only the birth date. It stays null until a date is picked, which the submit check
     * relies on.
     */
    private UserBody userBody;
    /**
     * Built on the first click and reused afterwards, so the picker keeps the last selection
     * between openings.
     */
    private TimePickerView birthTimePickerView;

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
        return R.layout.layout_me_edit_birth_time;
    }

    private void initViews() {
        if (meModel.getBirthTime() != null) {
            // Shown as year-month-day, e.g. 1990-05-03; the time of day is dropped.
            textViewBirthTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(meModel.getBirthTime()));
        }
    }

    private void initData() {
        loginDataSource = new LoginDataSource(this);
        userBody = new UserBody();
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBack() {
        finish();
    }

    @OnClick(R.id.textView_userinfo_birth_time)
    protected void onEdittextBirthTimeClick() {
        // Lazy creation avoids building the picker when the user never taps the date.
        if (birthTimePickerView == null) {
            birthTimePickerView = new TimePickerBuilder(EditBirthTimeActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    userBody.setBirthTime(date);
                    textViewBirthTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        birthTimePickerView.show();
    }

    @OnClick(R.id.button_userinfo_submit)
    protected void onButtonSubmitClick() {
        // Blocks a submit before any pick; the date preloaded from the profile does not count.
        if (userBody.getBirthTime() == null) {
            showErrorMessage("请点击选择");
            return;
        }
        loginDataSource.edit(userBody, new DataCallback() {
            @Override
            public void onSuccess(Object response) {
                // The profile is updated only after the server accepts, so a failed request leaves
                // the cached copy unchanged.
                meModel.setBirthTime(userBody.getBirthTime());
                String modelStr = GsonUtil.gson().toJson(meModel);
                // Skips caching when serialization yields no text.
                if (!TextUtils.isEmpty(modelStr)) {
                    LocalCacheData.saveUserInfos(modelStr);
                }
                showCustomMessage(R.mipmap.toast_submit_success,"出生日期修改成功");
                // Tells the caller the profile changed so it can refresh.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String error) {
                // On failure the page stays open with the picked date intact, allowing a retry.
                showCustomMessage(R.mipmap.toast_operation_fail, error);
            }
        });
    }
}
