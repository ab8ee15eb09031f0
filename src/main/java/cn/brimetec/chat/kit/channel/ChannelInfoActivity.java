package cn.brimetec.chat.kit.channel;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.ResultCallback;

/**
 * The channel in the extra "channelId": its portrait, name and description.
 */
public class ChannelInfoActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.info_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.chat_channel_info);
        ImageView portraitImageView = findViewById(R.id.portraitImageView);
        TextView nameTextView = findViewById(R.id.nameTextView);
        TextView descTextView = findViewById(R.id.descTextView);
        ChatManager.Instance().getChannelInfo(getIntent().getStringExtra("channelId"), new ResultCallback<ChannelInfo>() {
            @Override
            public void onSuccess(ChannelInfo channelInfo) {
                Glide.with(ChannelInfoActivity.this).load(channelInfo.portrait).into(portraitImageView);
                nameTextView.setText(channelInfo.name);
                descTextView.setText(channelInfo.desc);
            }

            @Override
            public void onFail(int errorCode) {
                nameTextView.setText(R.string.chat_channel_not_found);
            }
        });
    }
}
