/*
 * A Butter Knife binder for the service record detail screen. It binds the record's EditText into
 * the activity and connects the back button to a debounced listener that calls the activity's back
 * handler. unbind clears both of these and throws if it is called again.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class ActivityAssistanceServiceRecordDetailActivity_ViewBinding implements Unbinder {
    private ActivityAssistanceServiceRecordDetailActivity target;

    private View viewButtonNavBack;

    public ActivityAssistanceServiceRecordDetailActivity_ViewBinding(ActivityAssistanceServiceRecordDetailActivity target) {
        // The one-argument form searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityAssistanceServiceRecordDetailActivity_ViewBinding(ActivityAssistanceServiceRecordDetailActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or is not an EditText.
        target.editTextServiceRecord = Utils.findRequiredViewAsType(source, R.id.editText_service_record, "field 'editTextServiceRecord'", EditText.class);

        viewButtonNavBack = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        // The debouncing listener ignores fast repeated taps.
        viewButtonNavBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAssistanceServiceRecordDetailActivity target = this.target;
        // The target is cleared here, so a second unbind fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextServiceRecord = null;

        // Removes the listener so the button no longer calls back into the activity.
        viewButtonNavBack.setOnClickListener(null);
        viewButtonNavBack = null;
    }
}
