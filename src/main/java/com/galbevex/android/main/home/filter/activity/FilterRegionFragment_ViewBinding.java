/*
 * Looks up the fragment's three region RecyclerViews by id in the inflated layout and assigns them
 * to its fields. A lookup fails if a view is missing or has another type. unbind clears all three
 * fields and detaches the fragment.
 */
package com.galbevex.android.main.home.filter.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class FilterRegionFragment_ViewBinding implements Unbinder {
  private FilterRegionFragment target;

  public FilterRegionFragment_ViewBinding(FilterRegionFragment target, View source) {
    this.target = target;

    target.recyclerViewProvince = Utils.findRequiredViewAsType(source, R.id.recyclerView_province, "field 'recyclerViewProvince'", RecyclerView.class);
    target.recyclerViewCity = Utils.findRequiredViewAsType(source, R.id.recyclerView_city, "field 'recyclerViewCity'", RecyclerView.class);
    target.recyclerViewDistrict = Utils.findRequiredViewAsType(source, R.id.recyclerView_district, "field 'recyclerViewDistrict'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterRegionFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewProvince = null;
    target.recyclerViewCity = null;
    target.recyclerViewDistrict = null;
  }
}
