// Stand-in for the chat SDK's LocationMessageContent (cn.wildfirechat.message): a place on the map.
package cn.wildfirechat.message;

public class LocationMessageContent extends MessageContent {
    public String title;
    public double lat;
    public double lng;

    @Override
    public String digest() {
        return "[位置]";
    }
}
