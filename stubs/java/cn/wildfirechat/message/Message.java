// Stand-in for the chat SDK's Message (cn.wildfirechat.message): one chat message as the client sees it.
package cn.wildfirechat.message;

import cn.wildfirechat.model.Conversation;

public class Message {
    public long messageId;
    public Conversation conversation;
    public String sender;
    public MessageContent content;
    public MessageDirection direction;
    public MessageStatus status;
    public long serverTime;
}
