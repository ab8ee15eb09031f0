package com.galbevex.android.main.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.module.core.feature.chat.listener.ChatMessageItemClickListener;
import app.module.core.feature.chat.listener.ChatTitleRightClickListener;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import common.ui.statusbar.util.StatusBarUtils;

/**
 * Chat screen. The view fields are filled by the binding, and chatInfo is read from the launching
 * intent.
 */
public class ChatChattingActivity extends BaseActivity {
    public TextView textViewNavTitle;
    public ChatLayout chatLayout;

    public ChatInfo chatInfo;
    public TitleBarLayout titleBarLayout;

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_chatting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        // The intent must carry extras with a ChatInfo under "chatInfo". Without extras this line
        // throws. Without that key, onResume fails instead.
        chatInfo = (ChatInfo) getIntent().getExtras().getSerializable("chatInfo");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the layout is set up again and the chat info reapplied
        // each time the screen returns.
        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo);
        titleBarLayout = chatLayout.getTitleBar();
        // The library title bar is hidden; textViewNavTitle shows the chat name instead.
        titleBarLayout.setVisibility(View.GONE);
        // The right-click listener is set only for one-to-one conversations.
        if (chatInfo.getType() == TIMConversationType.C2C) {
            titleBarLayout.setOnRightClickListener(new ChatTitleRightClickListener(this));
        }

        chatLayout.getMessageLayout().setOnItemClickListener(new ChatMessageItemClickListener(this));

        textViewNavTitle.setText(chatInfo.getChatName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard is needed because unbind sets chatLayout to null.
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 退出时如果还在播放录音，则停止播放
        AudioPlayer.getInstance().stopPlay();
    }

    public void onButtonNavBackClick() {
        finish();
    }

    public void onButtonNavRightClick() {

    }
}
