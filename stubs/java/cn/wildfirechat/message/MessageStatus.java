// Stand-in for the chat SDK's MessageStatus (cn.wildfirechat.message): how far sending a message got.
package cn.wildfirechat.message;

public enum MessageStatus {
    Sending,
    Sent,
    Send_Failure
}
