/*
 * Connects VolunteerActivity's fields and click handlers to its layout. The constructor looks up
 * each required view in the source view, assigns it to the matching activity field, and wires the
 * back and submit buttons to the activity's onClick through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the source. unbind clears the fields and listeners
 * and may be called only once.
 */
package com.galbevex.android.main.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class VolunteerActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    private VolunteerActivity target;

    /**
     * Kept so unbind can remove the click listeners from these two views.
     */
    private View ibTitleBarBackView;
    private View btnSubmitView;

    public VolunteerActivity_ViewBinding(VolunteerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VolunteerActivity_ViewBinding(final VolunteerActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error that findRequiredView raises when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "field 'ib_titleBar_back' and method 'onClick'");
        target.ib_titleBar_back = Utils.castView(view, R.id.ib_titleBar_back, "field 'ib_titleBar_back'", ImageButton.class);
        ibTitleBarBackView = view;
        // Both buttons call the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_picturesName = Utils.findRequiredViewAsType(source, R.id.tv_picturesName, "field 'tv_picturesName'", TextView.class);
        target.rv_picturesContent = Utils.findRequiredViewAsType(source, R.id.rv_picturesContent, "field 'rv_picturesContent'", RecyclerView.class);

        // The submit button is bound only as a click source and is not stored in any activity
        // field.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes a local copy before clearing the field, so any later unbind call hits the null
        // check and throws.
        VolunteerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ib_titleBar_back = null;
        target.tv_titleBar_title = null;
        target.et_content = null;
        target.tv_picturesName = null;
        target.rv_picturesContent = null;

        ibTitleBarBackView.setOnClickListener(null);
        ibTitleBarBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
