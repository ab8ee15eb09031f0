// Stand-in for the chat SDK's TextMessageContent (cn.wildfirechat.message): a text message.
package cn.wildfirechat.message;

public class TextMessageContent extends MessageContent {
    public String content;

    public TextMessageContent(String content) {
        this.content = content;
    }

    @Override
    public String digest() {
        return content;
    }
}
