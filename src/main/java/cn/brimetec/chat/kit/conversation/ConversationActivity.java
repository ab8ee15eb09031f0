package cn.brimetec.chat.kit.conversation;

import android.os.Bundle;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.utils.UserInfoSetUtil;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * The chat screen of the conversation in the extra "conversation", titled with the user's or the group's name.
 */
public class ConversationActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.conversation_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Conversation conversation = getIntent().getParcelableExtra("conversation");
        if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversation.target, false);
            setTitle(groupInfo == null ? conversation.target : groupInfo.name);
        } else {
            setTitle(UserInfoSetUtil.getName(ChatManager.Instance().getUserInfo(conversation.target, false)));
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.conversationFrameLayout, ConversationFragment.newInstance(conversation))
                    .commit();
        }
    }
}
