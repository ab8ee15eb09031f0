/*
 * Connects the list screen's title, list and refresh-layout fields to their views and sends
 * back-button clicks to the activity's onClick; unbind clears all of this, and only once.
 */
package com.galbevex.android.main.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivitiesMoreListActivity_ViewBinding implements Unbinder {
    private ActivitiesMoreListActivity target;

    private View view7f0902a8;

    public ActivitiesMoreListActivity_ViewBinding(ActivitiesMoreListActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the activity's
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public ActivitiesMoreListActivity_ViewBinding(final ActivitiesMoreListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
        target.rv_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rv_recyclerView'", RecyclerView.class);
        target.srl_refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refreshLayout, "field 'srl_refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "method 'onClick'");
        // Kept in a field so that unbind can remove the listener. DebouncingOnClickListener
        // ignores a repeat click that arrives right after the first one.
        view7f0902a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ActivitiesMoreListActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of failing
        // quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_titleBar_title = null;
        target.rv_recyclerView = null;
        target.srl_refreshLayout = null;

        view7f0902a8.setOnClickListener(null);
        view7f0902a8 = null;
    }
}
