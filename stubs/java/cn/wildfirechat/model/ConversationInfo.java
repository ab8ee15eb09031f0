// Stand-in for the chat SDK's ConversationInfo (cn.wildfirechat.model): a conversation with its last message.
package cn.wildfirechat.model;

import cn.wildfirechat.message.Message;

public class ConversationInfo {
    public Conversation conversation;
    public Message lastMessage;
    public long timestamp;
}
