/*
 * Fetches two unread counts, one for system messages and one for issue messages, through
 * CommonDataSource. On each success the count is saved to LocalCacheData. Then an EventBus event
 * tagged "app_main" and "flag_mine_message_number" is posted, and only after that is the optional
 * listener notified. A failure skips both the cache and the event and goes straight to onError.
 * cancelAllRequest stops any calls still in flight on the shared data source.
 */
package com.galbevex.android.main.common.request;

import android.content.Context;

import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.eventbus.BaseEvent;
import com.galbevex.android.common.listener.HttpCallBackListener;
import com.galbevex.android.main.common.datasource.CommonDataSource;

import org.greenrobot.eventbus.EventBus;

public class MessageNumberRequest {

    private Context mContext;
    private CommonDataSource commonDataSource;

    public MessageNumberRequest(Context mContext) {
        this.mContext = mContext;
        commonDataSource = new CommonDataSource(mContext);
    }

    public void requestSystemMessageCount(HttpCallBackListener listener) {
        if (commonDataSource != null) {
            commonDataSource.getSystemMessageCount(new DataCallback<Integer>() {
                @Override
                public void onSuccess(Integer messageNumberNotice) {
                    // The count is saved before the event is posted, so subscribers reacting to
                    // the event find the new value already cached.
                    LocalCacheData.saveMessageNumberNotice(messageNumberNotice);
                    EventBus.getDefault().post(new BaseEvent("app_main", "flag_mine_message_number", null));
                    if (listener != null) {
                        listener.onFinish(messageNumberNotice);
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    if (listener != null) {
                        listener.onError(errMsg);
                    }
                }
            });
        }
    }

    public void requestIssueMessageCount(HttpCallBackListener listener) {
        if (commonDataSource != null) {
            commonDataSource.getIssueMessageCount(new DataCallback<Integer>() {
                @Override
                public void onSuccess(Integer messageNumberIssue) {
                    LocalCacheData.saveMessageNumberIssue(messageNumberIssue);
                    // This posts the same event, with the same tags, as the system-count path, and
                    // its payload is null, so a subscriber gets no hint of which count changed.
                    EventBus.getDefault().post(new BaseEvent("app_main", "flag_mine_message_number", null));
                    if (listener != null) {
                        listener.onFinish(messageNumberIssue);
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    if (listener != null) {
                        listener.onError(errMsg);
                    }
                }
            });
        }
    }

    public void cancelAllRequest() {
        if (commonDataSource != null) {
            commonDataSource.cancelAllCall();
        }
    }

}
