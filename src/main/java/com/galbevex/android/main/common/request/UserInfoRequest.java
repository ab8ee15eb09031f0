/*
 * Loads a user profile as a MeModel, either for the current user through LoginDataSource.me or for
 * another user by id through CommonDataSource.getOtherInfo. Both paths pass the model unchanged to
 * the listener's onFinish, or the error text to onError, and do no caching. Both data sources are
 * built in the constructor from the same Context, and cancelAllRequest cancels pending calls on
 * each of them.
 */
package com.galbevex.android.main.common.request;

import android.content.Context;

import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.listener.HttpCallBackListener;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.MeModel;

public class UserInfoRequest {

    private Context mContext;
    private LoginDataSource loginDataSource;
    private CommonDataSource commonDataSource;

    public UserInfoRequest(Context mContext) {
        this.mContext = mContext;
        loginDataSource = new LoginDataSource(mContext);
        commonDataSource = new CommonDataSource(mContext);
    }

    public void requestMineInfo(HttpCallBackListener listener) {
        if (loginDataSource != null) {
            loginDataSource.me(new DataCallback<MeModel>() {
                @Override
                public void onSuccess(MeModel meModel) {
                    if (listener != null) {
                        listener.onFinish(meModel);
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

    /**
     * userId is forwarded as given; no null or empty check happens here.
     */
    public void requestOtherInfo(String userId, HttpCallBackListener listener) {
        if (commonDataSource != null) {
            commonDataSource.getOtherInfo(userId, new DataCallback<MeModel>() {
                @Override
                public void onSuccess(MeModel meModel) {
                    if (listener != null) {
                        listener.onFinish(meModel);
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

    /**
     * Cancels on both sources because a caller may have used either request path; cancelling only
     * one would leave the other's callback able to fire later.
     */
    public void cancelAllRequest() {
        if (loginDataSource != null) {
            loginDataSource.cancelAllCall();
        }
        if (commonDataSource != null) {
            commonDataSource.cancelAllCall();
        }
    }

}
