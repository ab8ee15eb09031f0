// Stand-in for the chat SDK's MessageDirection (cn.wildfirechat.message): sent by the user or received.
package cn.wildfirechat.message;

public enum MessageDirection {
    Send,
    Receive
}
