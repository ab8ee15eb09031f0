/*
 * Connects the stubHistoryActive field of an AbsActivityDetail to the ViewStub with id
 * historyActive, and clears it again on unbind. The one-argument constructor searches the
 * activity's window decor view, and findRequiredViewAsType throws if that view is missing or has
 * another type.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class AbsActivityDetail_ViewBinding implements Unbinder {
    private AbsActivityDetail target;

    public AbsActivityDetail_ViewBinding(AbsActivityDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    public AbsActivityDetail_ViewBinding(AbsActivityDetail target, View source) {
        this.target = target;

        target.stubHistoryActive = Utils.findRequiredViewAsType(source, R.id.historyActive, "field 'stubHistoryActive'", ViewStub.class);
    }

    @Override
    public void unbind() {
        AbsActivityDetail target = this.target;
        // Nulling target first makes a second unbind throw instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stubHistoryActive = null;
    }
}
