/*
 * Shows the service record text of the ActivityAssistanceModel passed in the
 * "activityAssistanceModel" Serializable extra. The text is loaded into an EditText, nothing on
 * this screen writes it back, and the back button only closes the screen.
 */
package com.galbevex.android.main.home.activity.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.main.home.activity.datasource.ActivityAssistanceDataSource;
import com.galbevex.android.main.home.activity.model.ActivityAssistanceModel;

public class ActivityAssistanceServiceRecordDetailActivity extends BaseActivity {

    @BindView(R.id.editText_service_record)
    EditText editTextServiceRecord;

    private ActivityAssistanceDataSource activityAssistanceDataSource;

    private ActivityAssistanceModel activityAssistanceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        // The caller must supply this extra, because initData reads from the model without a null
        // check.
        activityAssistanceModel = (ActivityAssistanceModel) getIntent().getSerializableExtra("activityAssistanceModel");
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_assistance_service_record_detail;
    }

    private void initViews() {

    }

    private void initData() {
        activityAssistanceDataSource = new ActivityAssistanceDataSource(this);
        // TextUtils.isEmpty covers both null and "", and in those cases the field stays empty.
        if (!TextUtils.isEmpty(activityAssistanceModel.getServiceRecord())) {
            editTextServiceRecord.setText(activityAssistanceModel.getServiceRecord());
        }
    }


    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        // Closes the screen without setting any result.
        finish();
    }


}
