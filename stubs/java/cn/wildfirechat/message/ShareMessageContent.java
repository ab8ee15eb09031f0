// Stand-in for the chat SDK's card message content (cn.wildfirechat.message): a shared card with a title, text,
// image, an icon and the link it opens.
package cn.wildfirechat.message;

public class ShareMessageContent extends MessageContent {
    public String name;
    public String content;
    public String theme;
    public String portrait;
    public String target;
    public String url;

    @Override
    public String digest() {
        return "[分享] " + name;
    }
}
