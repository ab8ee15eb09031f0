// Stand-in for the chat SDK's GeneralCallback (cn.wildfirechat.remote): the outcome of an operation, on the main thread.
package cn.wildfirechat.remote;

public interface GeneralCallback {
    void onSuccess();

    void onFail(int errorCode);
}
