// Stand-in for the chat SDK's FriendRequest (cn.wildfirechat.model): a pending request from user target.
package cn.wildfirechat.model;

public class FriendRequest {
    public String target;
    public String reason;
}
