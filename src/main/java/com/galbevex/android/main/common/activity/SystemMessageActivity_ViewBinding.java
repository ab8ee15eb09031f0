/*
 * Fills SystemMessageActivity's title, list and refresh-layout fields from a root view and sends
 * back-button clicks to its onClick. The clicked view is passed so onClick can switch on its id.
 * unbind undoes both steps and may be called only once.
 */
package com.galbevex.android.main.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
    private SystemMessageActivity target;

    private View backButton;

    public SystemMessageActivity_ViewBinding(SystemMessageActivity activity) {
        // The decor view is the root, so ids are searched across the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
        this.target = target;
        target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
        target.rv_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rv_recyclerView'", RecyclerView.class);
        target.srl_refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refreshLayout, "field 'srl_refreshLayout'", SmartRefreshLayout.class);
        View view;
        // The back button is kept only here, because unbind needs it to remove the listener and
        // the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "method 'onClick'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SystemMessageActivity target = this.target;
        // A repeat unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_titleBar_title = null;
        target.rv_recyclerView = null;
        target.srl_refreshLayout = null;

        backButton.setOnClickListener(null);
        backButton = null;
    }
}
