// Stand-in for the chat SDK's StickerMessageContent (cn.wildfirechat.message): a sticker image.
package cn.wildfirechat.message;

public class StickerMessageContent extends MessageContent {
    public int width;
    public int height;
    public transient String localPath;
    public String remoteUrl;

    @Override
    public String digest() {
        return "[动态表情]";
    }
}
