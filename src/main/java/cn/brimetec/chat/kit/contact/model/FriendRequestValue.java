package cn.brimetec.chat.kit.contact.model;

/**
 * The header row of the friend requests that wait for an answer.
 */
public class FriendRequestValue extends HeaderValue {
    public int count;
}
