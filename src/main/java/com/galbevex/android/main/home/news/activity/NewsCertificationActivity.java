/*
 * Screen where the user types a certification text for one news item and submits it. initData
 * builds a request body that carries the news id from the launching intent. The submit handler
 * adds the typed text, sends the body through the data source and closes the screen only after a
 * successful reply.
 */
package com.galbevex.android.main.home.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.main.home.news.datasource.NewsCertificationDataSource;
import com.galbevex.android.main.home.news.model.NewsCertificationBody;

public class NewsCertificationActivity extends BaseActivity {

    @BindView(R.id.editText_news_certification)
    EditText editTextCertification;

    private NewsCertificationDataSource newsCertificationDataSource;
    private NewsCertificationBody newsCertificationBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        // Both the data source and the body are created here, so the click handlers depend on
        // onCreate having finished before any tap.
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_news_certification;
    }

    private void initData() {
        newsCertificationDataSource = new NewsCertificationDataSource(this);
        Intent intent = getIntent();
        // A missing extra yields 0, and that id is still sent on submit.
        long newsId = intent.getLongExtra("newsId", 0L);
        newsCertificationBody = new NewsCertificationBody();
        newsCertificationBody.setNewsId(newsId);
    }

    private void initViews() {

    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_nav_submit)
    protected void onButtonNavSubmitClick() {
        // The text is read at tap time and written into the same body object, so a retry after a
        // failure resends the current text with the same news id.
        newsCertificationBody.setCertificationDesc(editTextCertification.getText().toString());
        newsCertificationDataSource.add(newsCertificationBody, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                finish();
            }

            @Override
            public void onFail(String errorMessage) {
                showCustomMessage(R.mipmap.toast_operation_fail, errorMessage);
            }
        });
    }
}
