/*
 * Adds a binding on top of AbsAssistanceRecordActivity_ViewBinding: the title bar's right icon
 * forwards debounced clicks to DynamicDetailActivity.onClick. The superclass binds first, and
 * unbind removes this listener before calling super.unbind.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public final class DynamicDetailActivity_ViewBinding extends AbsAssistanceRecordActivity_ViewBinding {

    /**
     * Separate from the superclass's target, and used to detect a repeated unbind at this level.
     */
    private DynamicDetailActivity target;

    private View rightTitleBarView;

    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        // The icon is bound only as a click source, so the activity receives the clicked view and
        // no field.
        View rightTitleBarView = Utils.findRequiredView(source, R.id.iv_titleBar_right, "method 'onClick'");
        this.rightTitleBarView = rightTitleBarView;
        rightTitleBarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        this.rightTitleBarView.setOnClickListener(null);
        this.rightTitleBarView = null;
        // The superclass bindings are released last.
        super.unbind();
    }
}
