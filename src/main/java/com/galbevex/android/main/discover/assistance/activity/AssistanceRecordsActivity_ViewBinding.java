/*
 * Binds the title bar back button, title text, refresh layout and list of
 * AssistanceRecordsActivity from a root view. The back button is both stored in navLeftIcon and
 * wired to forward debounced clicks to onClick. The other three views are only looked up and cast.
 * unbind nulls all four fields and removes the click listener, and it runs only once.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AssistanceRecordsActivity_ViewBinding implements Unbinder {

    private AssistanceRecordsActivity target;

    private View navLeftView;

    /**
     * Uses the window's decor view as the root, so the layout must already be set.
     */
    public AssistanceRecordsActivity_ViewBinding(AssistanceRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssistanceRecordsActivity_ViewBinding(AssistanceRecordsActivity target, View source) {
        this.target = target;
        // One view serves as both a field and a click source, so it is found once and then cast.
        View navLeftIcon = Utils.findRequiredView(source, R.id.ib_titleBar_back, "field 'navLeftIcon' and method 'onClick'");
        target.navLeftIcon = Utils.castView(navLeftIcon, R.id.ib_titleBar_back, "field 'navLeftIcon'", ImageButton.class);
        this.navLeftView = navLeftIcon;
        navLeftIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views get no listener; a missing id or a wrong type throws at bind time.
        target.navTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'navTitle'", TextView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.srl_refreshLayout, "field 'refreshView'", SmartRefreshLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'contentView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AssistanceRecordsActivity target = this.target;
        // The target is nulled right after this check, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navLeftIcon = null;
        target.navTitle = null;
        target.refreshView = null;
        target.contentView = null;

        // Only the back button had a listener, so it is the only one removed.
        this.navLeftView.setOnClickListener(null);
        this.navLeftView = null;
    }
}
