package cn.brimetec.chat.kit.viewmodel;

import androidx.lifecycle.ViewModel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.ShareMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.SendMessageCallback;

public class MessageViewModel extends ViewModel {

    /**
     * Sends a card to targetId, a group or else a user.
     */
    public Message sendShareMsg(String targetId, String name, String content, String theme, String portrait,
                                String target, String url, SendMessageCallback callback) {
        ShareMessageContent card = new ShareMessageContent();
        card.name = name;
        card.content = content;
        card.theme = theme;
        card.portrait = portrait;
        card.target = target;
        card.url = url;
        Conversation.ConversationType type = ChatManager.Instance().getGroupInfo(targetId, false) != null
                ? Conversation.ConversationType.Group : Conversation.ConversationType.Single;
        return ChatManager.Instance().sendMessage(new Conversation(type, targetId, 0), card, callback);
    }
}
