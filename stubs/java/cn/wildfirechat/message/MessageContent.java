// Stand-in for the chat SDK's MessageContent (cn.wildfirechat.message): the content of a message. The fields of
// a subclass travel as JSON (transient ones stay on the device).
package cn.wildfirechat.message;

public abstract class MessageContent {

    // the text a conversation list shows for the message
    public abstract String digest();
}
