/*
 * Result callback for data requests: onSuccess receives the data, onFail an error message.
 */
package com.galbevex.android.common.base;

public interface DataCallback<T> {

    void onSuccess(T data);

    void onFail(String errorMessage);
}
