/*
 * Connects IntegralListActivity to its layout. The constructor looks up the list and refresh views
 * and stores them in the activity's fields, and it routes the back button to onButtonNavBackClick
 * through a debouncing listener. unbind clears all of these again, and the activity can use those
 * fields only between the two calls.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public IntegralListActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    public View navBackButton;

    public IntegralListActivity_ViewBinding(IntegralListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if the id is missing or the
        // view has another type.
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
        target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        navBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        IntegralListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so any later call fails at the null check above.
        this.target = null;

        target.recyclerViewContent = null;
        target.refreshLayoutContent = null;

        navBackButton.setOnClickListener(null);
        navBackButton = null;
    }
}
