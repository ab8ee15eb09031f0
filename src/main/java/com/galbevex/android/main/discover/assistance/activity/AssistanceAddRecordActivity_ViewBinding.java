/*
 * Extends the base record binding with the save-submit button of AssistanceAddRecordActivity,
 * routing its clicks to the activity's onClick. The superclass constructor binds the shared views
 * first. unbind releases this button before delegating to the superclass.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public final class AssistanceAddRecordActivity_ViewBinding extends AbsAssistanceRecordActivity_ViewBinding {
    private AssistanceAddRecordActivity target;

    private View buttonSaveSubmitView;

    public AssistanceAddRecordActivity_ViewBinding(AssistanceAddRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssistanceAddRecordActivity_ViewBinding(final AssistanceAddRecordActivity target, View source) {
        super(target, source);

        // Kept in a separate field with the subclass type; the superclass holds its own reference
        // to the same activity.
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_save_submit, "method 'onClick'");
        buttonSaveSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        buttonSaveSubmitView.setOnClickListener(null);
        buttonSaveSubmitView = null;

        // Runs last, after this class's guard, so a second unbind throws here before the
        // superclass is reached.
        super.unbind();
    }
}
