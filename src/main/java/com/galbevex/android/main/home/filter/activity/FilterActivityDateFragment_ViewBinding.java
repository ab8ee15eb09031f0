/*
 * Connects the date fragment's two RecyclerView fields to the views with the matching ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.galbevex.android.main.home.filter.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class FilterActivityDateFragment_ViewBinding implements Unbinder {
    private FilterActivityDateFragment target;

    public FilterActivityDateFragment_ViewBinding(FilterActivityDateFragment target, View source) {
        this.target = target;

        // A required lookup: if the layout has no view with this id or type, it fails and names
        // the field in its message.
        target.recyclerViewYear = Utils.findRequiredViewAsType(source, R.id.recyclerView_year, "field 'recyclerViewYear'", RecyclerView.class);
        target.recyclerViewMonth = Utils.findRequiredViewAsType(source, R.id.recyclerView_month, "field 'recyclerViewMonth'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FilterActivityDateFragment target = this.target;
        // A second unbind call is rejected instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes any later unbind hit the check above.
        this.target = null;

        target.recyclerViewYear = null;
        target.recyclerViewMonth = null;
    }
}
