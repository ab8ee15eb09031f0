/*
 * Connects the category fragment's RecyclerView field to the view with the recyclerView_content
 * id, and clears it when unbound.
 */
package com.galbevex.android.main.home.filter.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class FilterCategoryFragment_ViewBinding implements Unbinder {
    private FilterCategoryFragment target;

    public FilterCategoryFragment_ViewBinding(FilterCategoryFragment target, View source) {
        this.target = target;

        // A required lookup: a missing or mistyped view fails at bind time and names the field.
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FilterCategoryFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewContent = null;
    }
}
