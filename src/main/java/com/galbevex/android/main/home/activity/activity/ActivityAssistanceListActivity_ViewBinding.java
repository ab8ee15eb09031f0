/*
 * Binds ActivityAssistanceListActivity's recycler view and refresh layout fields from the given
 * root view. It also sends debounced clicks on the back button to onButtonNavBackClick. The
 * one-argument constructor uses the activity's window decor view as the root, and unbind nulls the
 * fields, removes the click listener and can run only once.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityAssistanceListActivity_ViewBinding implements Unbinder {
    private ActivityAssistanceListActivity target;

    private View buttonNavBackView;

    public ActivityAssistanceListActivity_ViewBinding(ActivityAssistanceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityAssistanceListActivity_ViewBinding(final ActivityAssistanceListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
        target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
        // The back button is looked up only for its click handler, so no field receives it. The
        // required lookup throws if the layout lacks that id.
        view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        buttonNavBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonNavBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAssistanceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewContent = null;
        target.refreshLayoutContent = null;

        // Removing the listener drops the view's reference to the anonymous listener that holds
        // the activity.
        buttonNavBackView.setOnClickListener(null);
        buttonNavBackView = null;
    }
}
