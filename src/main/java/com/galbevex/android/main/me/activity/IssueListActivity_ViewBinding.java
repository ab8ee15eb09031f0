/*
 * Binds IssueListActivity's views from a root view: it finds the recycler view and refresh layout
 * by id and assigns them to the activity's fields, then hooks the back button to
 * onButtonNavBackClick through a debouncing click listener. unbind reverses this by clearing both
 * fields and the listener, and can succeed only once.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IssueListActivity_ViewBinding implements Unbinder {
    private IssueListActivity target;

    private View view7f0900f9;

    public IssueListActivity_ViewBinding(IssueListActivity target) {
        // The one-argument form searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public IssueListActivity_ViewBinding(final IssueListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
        target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonNavBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        IssueListActivity target = this.target;
        // A second unbind throws IllegalStateException because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewContent = null;
        target.refreshLayoutContent = null;

        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
    }
}
