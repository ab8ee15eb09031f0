package cn.brimetec.chat.kit.common;

import androidx.lifecycle.MutableLiveData;

import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.ResultCallback;

/**
 * The outcome of a chat operation: its result, or the error code of the chat client.
 */
public class OperateResult<T> {
    private final T result;
    private final int errorCode;

    public OperateResult(T result, int errorCode) {
        this.result = result;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public T getResult() {
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * A callback that sets the outcome into data.
     */
    public static GeneralCallback into(MutableLiveData<OperateResult<Boolean>> data) {
        return new GeneralCallback() {
            @Override
            public void onSuccess() {
                data.setValue(new OperateResult<>(true, 0));
            }

            @Override
            public void onFail(int errorCode) {
                data.setValue(new OperateResult<>(false, errorCode));
            }
        };
    }

    /**
     * A callback that sets the result into data; a failed read leaves data as it is.
     */
    public static <T> ResultCallback<T> valueInto(MutableLiveData<T> data) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                data.setValue(result);
            }

            @Override
            public void onFail(int errorCode) {
            }
        };
    }
}
