/*
 * Hosts the contacts screen. It sets the title, then places either a share-contacts fragment or
 * the chat kit's contact list fragment in fl_container, chosen by the boolean isShare extra. The
 * fragment is tagged, so a recreated activity reuses the fragment the manager restored instead of
 * adding a second one. When a screen started with Config.REQUEST_CODE_NORMAL returns, the held
 * fragment is told to refresh its data.
 */
package com.galbevex.android.main.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.Config;
import cn.brimetec.chat.kit.contact.ContactListFragment;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.LogUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;

public class IMAddressBookActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
        tv_titleBar_title.setText(R.string.string_address_book);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_address_book;
    }

    private void initViews() {
        // After recreation the fragment manager may already hold the tagged fragment; reusing it
        // avoids stacking two lists in the container.
        fragment = getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_CONTACT");
        if (fragment == null) {
            if (getIntent().getBooleanExtra("isShare", false)) {
                fragment = new ShareContactsFragment();
                // In share mode, all launch extras are forwarded as the fragment's arguments.
                fragment.setArguments(getIntent().getExtras());
            } else {
                fragment = new ContactListFragment();
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment, "TAG_FRAGMENT_CONTACT")
                    .commit();
        } else {
            LogUtils.e(TAG, "已经加载会话列表");
        }
    }

    @OnClick({R.id.ib_titleBar_back})
    protected void onClick(View v) {
        if (v.getId() == R.id.ib_titleBar_back) {
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result under this request code triggers a refresh, whatever the result code, and
        // super is not called for it.
        if (requestCode == Config.REQUEST_CODE_NORMAL) {
            if (fragment != null) {
                ((ContactListFragment) fragment).refreshData();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, IMAddressBookActivity.class));
    }
}
