/*
 * Base for data sources that keep a Context and a list of Retrofit calls. destroy cancels every
 * call in the list and then drops the context.
 */
package com.galbevex.android.common.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BaseDataSource {

    protected Context context;
    protected List<Call> callList;

    public BaseDataSource(Context context) {
        this.context = context;
        this.callList = new ArrayList<>();
    }

    public void destroy() {
        cancelAllCall();
        this.context = null;
    }
    /**
     * Cancels only the calls that have been added to callList; nothing in this class adds to it.
     */
    public void cancelAllCall() {
        for(Call call : callList){
            call.cancel();
        }
    }
}
