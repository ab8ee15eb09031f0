/*
 * Connects AssistanceApplyActivity to its layout. It assigns the application text box into the
 * activity's field and sends clicks on the back and submit buttons to their handlers through
 * debouncing listeners. The one-argument constructor binds against the activity window's decor
 * view. unbind nulls the field and both listeners, and throws if it is called a second time.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class AssistanceApplyActivity_ViewBinding implements Unbinder {
    private AssistanceApplyActivity target;

    private View buttonNavBackView;
    private View buttonNavSubmitView;

    public AssistanceApplyActivity_ViewBinding(AssistanceApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssistanceApplyActivity_ViewBinding(final AssistanceApplyActivity target, View source) {
        this.target = target;

        View view;
        // The text box is bound before the click listeners are installed, so the field is already
        // set by the time either handler can run.
        target.editTextApply = Utils.findRequiredViewAsType(source, R.id.editText_assistance_apply_secret, "field 'editTextApply'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        buttonNavBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_nav_submit, "method 'onButtonNavSubmitClick'");
        buttonNavSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        AssistanceApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextApply = null;

        // Clearing the listeners drops the anonymous classes that hold the activity, so the
        // buttons stop keeping it reachable.
        buttonNavBackView.setOnClickListener(null);
        buttonNavBackView = null;
        buttonNavSubmitView.setOnClickListener(null);
        buttonNavSubmitView = null;
    }
}
