/*
 * Connects the activity's annotated fields and click handlers to views found under a root view,
 * and removes those connections on unbind. The one-argument constructor uses the window's decor
 * view as that root. Each lookup is required, so a missing id fails at bind time. The button
 * references are kept so that unbind can clear their listeners.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityFileListManagementActivity_ViewBinding implements Unbinder {
    private ActivityFileListManagementActivity target;

    private View buttonNavBackView;
    private View buttonNavAddView;

    public ActivityFileListManagementActivity_ViewBinding(ActivityFileListManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityFileListManagementActivity_ViewBinding(final ActivityFileListManagementActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field, so a failed lookup or cast reports which binding
        // broke.
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
        target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        buttonNavBackView = view;
        // The debouncing listener drops rapid repeat taps, so a burst of taps triggers only one
        // handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonNavBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_nav_add, "method 'onButtonNavAddClick'");
        buttonNavAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonNavAddClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityFileListManagementActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of touching views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewContent = null;
        target.refreshLayoutContent = null;

        // Clearing the listeners stops the buttons from keeping a reference to the activity after
        // unbind.
        buttonNavBackView.setOnClickListener(null);
        buttonNavBackView = null;
        buttonNavAddView.setOnClickListener(null);
        buttonNavAddView = null;
    }
}
