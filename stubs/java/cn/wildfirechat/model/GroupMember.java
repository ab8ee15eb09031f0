// Stand-in for the chat SDK's GroupMember (cn.wildfirechat.model): one member of a chat group.
package cn.wildfirechat.model;

public class GroupMember {
    public String groupId;
    public String memberId;
}
