/*
 * Reports the outcome of a sign-in request on ActivityDetailActivity: both outcomes dismiss its
 * sign dialog and show a toast, and success also relabels the bottom operation view with the
 * sign-out prompt.
 */
package com.galbevex.android.main.home.activity.activity;

import com.galbevex.android.R;
import com.galbevex.android.common.base.DataCallback;

class ActivityDetailSignInCallback implements DataCallback {

    final ActivityDetailActivity activity;

    ActivityDetailSignInCallback(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showCustomMessage(R.mipmap.toast_operation_success, "签到成功");
        activity.signDialog.dismiss();
        activity.textViewBottomOperation.setText("我要签退");
    }

    @Override
    public void onFail(String error) {
        activity.signDialog.dismiss();
        activity.showCustomMessage(R.mipmap.toast_operation_fail, error);
    }
}
