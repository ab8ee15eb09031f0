package com.galbevex.android.main.chat.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.module.core.data.source.ChatDataSource;
import app.module.core.feature.chat.listener.ContactItemClickListener;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

import common.ui.statusbar.util.StatusBarUtils;

/**
 * Contact list screen. contactLayout must already be bound when super.onCreate returns, or line
 * 240 throws.
 */
public class ChatContactActivity extends BaseActivity {
    public ContactLayout contactLayout;
    public TitleBarLayout titleBarLayout;
    public ContactListView contactListView;
    public ChatDataSource chatDataSource;

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_contact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        contactLayout.initDefault();
        titleBarLayout = contactLayout.getTitleBar();
        // The library title bar is hidden; the screen's own back button handles navigation.
        titleBarLayout.setVisibility(View.GONE);
        contactListView = contactLayout.getContactListView();
        // Each contact tap goes to ContactItemClickListener, which is given this activity.
        contactListView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    public void onButtonNavBackClick() {
        finish();
    }
}
