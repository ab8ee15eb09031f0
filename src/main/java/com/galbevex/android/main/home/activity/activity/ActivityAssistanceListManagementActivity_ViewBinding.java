/*
 * A Butter Knife binder for the assistance list screen. Its constructor looks up the list and
 * refresh layout views into the activity's fields and attaches debounced click listeners to the
 * back and submit buttons, which call the activity's handlers. unbind reverses each of these
 * steps, and it can run once only.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityAssistanceListManagementActivity_ViewBinding implements Unbinder {
    private ActivityAssistanceListManagementActivity target;

    private View viewButtonNavBack;
    private View viewButtonNavSubmit;

    public ActivityAssistanceListManagementActivity_ViewBinding(ActivityAssistanceListManagementActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityAssistanceListManagementActivity_ViewBinding(ActivityAssistanceListManagementActivity target, View source) {
        this.target = target;

        // The lookup throws when the id is missing or the view has a different type; the quoted
        // text names the field in that error.
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
        target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);

        viewButtonNavBack = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        // The debouncing listener drops a fast second tap, so the back handler runs once per burst
        // of taps.
        viewButtonNavBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavBackClick();
            }
        });
        viewButtonNavSubmit = Utils.findRequiredView(source, R.id.button_nav_submit, "method 'onButtonNavSubmitClick'");
        // The debouncing also keeps a double tap on submit from setting the result and calling
        // finish twice.
        viewButtonNavSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAssistanceListManagementActivity target = this.target;
        // A second call to unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewContent = null;
        target.refreshLayoutContent = null;

        // Removing the listeners drops the views' references to the activity so it can be
        // collected.
        viewButtonNavBack.setOnClickListener(null);
        viewButtonNavBack = null;
        viewButtonNavSubmit.setOnClickListener(null);
        viewButtonNavSubmit = null;
    }
}
