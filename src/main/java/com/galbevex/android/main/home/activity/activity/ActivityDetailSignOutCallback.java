/*
 * Reports the outcome of a sign-out request on ActivityDetailActivity: both outcomes dismiss its
 * sign dialog and show a toast, and success also changes the bottom operation text and disables
 * that view so it takes no further clicks.
 */
package com.galbevex.android.main.home.activity.activity;

import com.galbevex.android.R;
import com.galbevex.android.common.base.DataCallback;

class ActivityDetailSignOutCallback implements DataCallback {

    final ActivityDetailActivity activity;

    ActivityDetailSignOutCallback(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showCustomMessage(R.mipmap.toast_operation_success, "签退成功");
        activity.signDialog.dismiss();
        activity.textViewBottomOperation.setText("正在进行");
        activity.textViewBottomOperation.setEnabled(false);
    }

    @Override
    public void onFail(String error) {
        activity.signDialog.dismiss();
        activity.showCustomMessage(R.mipmap.toast_operation_fail, error);
    }
}
