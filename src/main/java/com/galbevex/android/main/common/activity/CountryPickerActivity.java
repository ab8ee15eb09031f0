package com.galbevex.android.main.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.main.home.finder.activity.FinderEditActivity;

import org.json.JSONObject;

import java.util.Collections;

/**
 * 国家选择页面：选中的国家以 {"name": ...} 的 JSON 放在结果的 "country" 里返回
 */
public class CountryPickerActivity extends BaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CountryPickerActivity.class), FinderEditActivity.REQUEST_CODE_COUNTRY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        findViewById(R.id.button_nav_back).setOnClickListener(v -> finish());

        String[] countries = getResources().getStringArray(R.array.fixmisc_countries);
        ListView listView = findViewById(R.id.listView_country);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countries));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String country = new JSONObject(Collections.singletonMap("name", countries[position])).toString();
            setResult(RESULT_OK, new Intent().putExtra("country", country));
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_picker;
    }
}
