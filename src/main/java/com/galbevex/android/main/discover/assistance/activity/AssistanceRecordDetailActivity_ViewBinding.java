/*
 * Adds a binding on top of the ones made by AbsAssistanceRecordActivity_ViewBinding: the title
 * bar's right icon forwards debounced clicks to AssistanceRecordDetailActivity.onClick. The
 * superclass binds first, and unbind removes this level's listener before calling super.unbind.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public final class AssistanceRecordDetailActivity_ViewBinding extends AbsAssistanceRecordActivity_ViewBinding {

    /**
     * Separate from the superclass's target, and used to check whether this level has already been
     * unbound.
     */
    private AssistanceRecordDetailActivity target;

    private View rightTitleBarView;

    public AssistanceRecordDetailActivity_ViewBinding(AssistanceRecordDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssistanceRecordDetailActivity_ViewBinding(AssistanceRecordDetailActivity target, View source) {
        super(target, source);
        this.target = target;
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
        // A second unbind throws here, before anything is cleared.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        this.rightTitleBarView.setOnClickListener(null);
        this.rightTitleBarView = null;
        // The superclass is unbound last, after this level's listener has been removed.
        super.unbind();
    }
}
