/*
 * Binds EditVolunteerNumActivity to its layout. It stores the volunteer-number field in the
 * activity and routes the back and submit buttons to onButtonNavBack and onButtonSubmitClick
 * through debounced listeners. unbind is allowed once; it nulls the field and removes both
 * listeners.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class EditVolunteerNumActivity_ViewBinding implements Unbinder {

    public EditVolunteerNumActivity target;

    public View viewNavBack;

    public View viewSubmit;

    public EditVolunteerNumActivity_ViewBinding(final EditVolunteerNumActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the id is absent or the view is not an EditText, naming the field
        // in the message.
        target.editTextVolunteer = Utils.findRequiredViewAsType(source, R.id.editText_userinfo_volunteer_num, "field 'editTextVolunteer'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBack'");
        viewNavBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_userinfo_submit, "method 'onButtonSubmitClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditVolunteerNumActivity target = this.target;
        // Throws on a second call, since target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextVolunteer = null;

        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
