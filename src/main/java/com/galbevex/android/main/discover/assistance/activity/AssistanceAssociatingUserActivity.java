/*
 * Links a person who receives assistance to a user account: the screen shows the person's name
 * from the intent, takes a user key typed by the user, and sends both, together with the record
 * id, to the data source. On success it returns RESULT_OK with isRefresh set to true and closes;
 * on failure it shows the message and stays open so the user can retry.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceAssociatingUserBody;

public class AssistanceAssociatingUserActivity extends BaseActivity {

    @BindView(R.id.textView_assistance_associating_user_realname)
    TextView textViewRealname;

    @BindView(R.id.editText_assistance_associating_user_id)
    EditText editTextId;

    /**
     * Both values come from the launching intent and are only read, never changed, after onCreate.
     */
    private Long assistanceId;
    private String assistanceRealname;
    private AssistanceDataSource assistanceDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        Intent intent = getIntent();
        // When the intent is null, assistanceId and assistanceRealname stay null.
        if(intent != null){
            //获取帮扶对象ID
            assistanceId = intent.getLongExtra("assistanceId", 0L);
            assistanceRealname = intent.getStringExtra("assistanceRealname");
        }
        initViews();
        initData();
    }

    private void initViews(){
        // Displays the name exactly as passed in the intent; no lookup is made.
        textViewRealname.setText("帮扶对象姓名：" + assistanceRealname);
    }

    private void initData() {
        // Built in initData so the data source exists before the submit button can call
        // associatingUser.
        assistanceDataSource = new AssistanceDataSource(this);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_assistance_submit)
    protected void onButtonAssociatingUserSubmitClick() {
        associatingUser();
    }

    private void associatingUser(){
        String userKey = editTextId.getText().toString();
        // An empty key sends nothing and gives no feedback; whitespace-only text is not empty and
        // is sent as typed.
        if(TextUtils.isEmpty(userKey)){
            return;
        }
        AssistanceAssociatingUserBody body = new AssistanceAssociatingUserBody();
        body.setId(assistanceId);
        body.setUserKey(userKey);
        assistanceDataSource.associatingUser(body, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                showCustomMessage(R.mipmap.toast_operation_success, "关联成功");

                // Only a successful link sets isRefresh, so the calling screen reloads only when
                // the link was made.
                Intent intent = new Intent();
                intent.putExtra("isRefresh", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                // On failure the screen stays open with the typed key still in place, so the user
                // can submit again.
                showCustomMessage(R.mipmap.toast_operation_fail, msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_assistance_associating_user;
    }

}
