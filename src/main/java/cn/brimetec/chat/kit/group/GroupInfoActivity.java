package cn.brimetec.chat.kit.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * The group in the extra "groupId": its name and portrait, and a button that opens its chat, joining first when
 * the user is not a member.
 */
public class GroupInfoActivity extends WfcBaseActivity {

    @BindView(R2.id.groupNameTextView)
    TextView groupNameTextView;
    @BindView(R2.id.portraitImageView)
    ImageView groupPortraitImageView;
    @BindView(R2.id.actionButton)
    Button actionButton;

    private String groupId;
    private boolean isMember;
    private GroupViewModel groupViewModel;

    @Override
    protected int contentLayout() {
        return R.layout.group_info_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.chat_group_info);
        groupId = getIntent().getStringExtra("groupId");
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        GroupInfo groupInfo = groupViewModel.getGroupInfo(groupId, true);
        if (groupInfo == null) {
            groupNameTextView.setText(R.string.chat_group_not_found);
            actionButton.setVisibility(View.GONE);
            return;
        }
        groupNameTextView.setText(groupInfo.name);
        Glide.with(this).load(groupInfo.portrait).into(groupPortraitImageView);
        isMember = groupViewModel.isGroupMember(groupId, ChatManager.Instance().getUserId());
        actionButton.setText(isMember ? R.string.chat_enter_group : R.string.chat_join_group);
    }

    @OnClick(R2.id.actionButton)
    void action() {
        if (isMember) {
            openConversation();
            return;
        }
        groupViewModel.joinGroup(this, groupId).observe(this, joined -> {
            if (joined) {
                openConversation();
            } else {
                Toast.makeText(this, R.string.chat_operation_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openConversation() {
        startActivity(new Intent(this, ConversationActivity.class)
                .putExtra("conversation", new Conversation(Conversation.ConversationType.Group, groupId, 0)));
        finish();
    }
}
