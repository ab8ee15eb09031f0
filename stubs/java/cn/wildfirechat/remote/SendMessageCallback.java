// Stand-in for the chat SDK's SendMessageCallback (cn.wildfirechat.remote): the progress of sending a message,
// on the main thread.
package cn.wildfirechat.remote;

public interface SendMessageCallback {
    void onSuccess(long messageId, long timestamp);

    void onFail(int errorCode);

    void onPrepare(long messageId, long savedTime);
}
