// Stand-in for the chat SDK's result callbacks (cn.wildfirechat.remote): an operation's result, on the main thread.
package cn.wildfirechat.remote;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFail(int errorCode);
}
