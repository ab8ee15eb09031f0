// Stand-in for the chat SDK's ChannelInfo (cn.wildfirechat.model): a channel as the stub chat server returns it.
package cn.wildfirechat.model;

public class ChannelInfo {
    public String channelId;
    public String name;
    public String portrait;
    public String desc;
}
