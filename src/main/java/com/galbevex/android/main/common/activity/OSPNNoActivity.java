package com.galbevex.android.main.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.constant.BaseConstant;

/**
 * 我的 OSPN 号
 */
public class OSPNNoActivity extends BaseActivity {

    /**
     * MyInfoActivity reloads the profile on request code REQUEST_CODE_NORMAL whatever the result.
     */
    public static void startActivityForResult(Activity activity, String ospnId) {
        activity.startActivityForResult(new Intent(activity, OSPNNoActivity.class).putExtra("ospnId", ospnId), BaseConstant.REQUEST.REQUEST_CODE_NORMAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        findViewById(R.id.button_nav_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.textView_ospn_no)).setText(getIntent().getStringExtra("ospnId"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ospn_no;
    }
}
