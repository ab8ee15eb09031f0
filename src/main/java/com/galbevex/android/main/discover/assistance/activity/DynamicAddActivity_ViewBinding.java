/*
 * Adds a binding on top of AbsAssistanceRecordActivity_ViewBinding: the save/submit button
 * forwards debounced clicks to DynamicAddActivity.onClick. The superclass binds first, and unbind
 * removes this listener before calling super.unbind.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public final class DynamicAddActivity_ViewBinding extends AbsAssistanceRecordActivity_ViewBinding {

    /**
     * Separate from the superclass's target, and used to detect a repeated unbind at this level.
     */
    private DynamicAddActivity target;

    private View saveSubmitView;

    public DynamicAddActivity_ViewBinding(DynamicAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DynamicAddActivity_ViewBinding(DynamicAddActivity target, View source) {
        super(target, source);
        this.target = target;
        // The button is bound only as a click source; the activity gets no field for it.
        View view = Utils.findRequiredView(source, R.id.button_save_submit, "method 'onClick'");
        this.saveSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        this.saveSubmitView.setOnClickListener(null);
        this.saveSubmitView = null;
        // The superclass bindings are released last.
        super.unbind();
    }
}
