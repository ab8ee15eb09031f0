package com.galbevex.android.common.base;

/**
 * 描述：接口返回的统一结构，code 为 200 时成功
 */
public class BaseResponseBody<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
