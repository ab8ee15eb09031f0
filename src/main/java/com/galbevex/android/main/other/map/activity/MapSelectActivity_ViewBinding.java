/*
 * Connects a MapSelectActivity to its views: the constructor looks up the search field, the map
 * and the result list by id and assigns them to the activity's fields. It then attaches a
 * debounced click listener to the back button that calls onButtonNavBackClick. unbind reverses all
 * of this and can run only once per binding.
 */
package com.galbevex.android.main.other.map.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galbevex.android.R;

public class MapSelectActivity_ViewBinding implements Unbinder {
  private MapSelectActivity target;

  private View buttonNavBack;

  /**
   * Binds against the window's decor view, so every id looked up below must exist in the
   * activity's current layout, or the required lookups fail.
   */
  public MapSelectActivity_ViewBinding(MapSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapSelectActivity_ViewBinding(final MapSelectActivity target, View source) {
    this.target = target;

    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editText_map_search, "field 'editTextSearch'", EditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.recyclerViewMap = Utils.findRequiredViewAsType(source, R.id.recyclerView_map, "field 'recyclerViewMap'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    // Kept only so unbind can detach the listener, because the activity itself holds no field for
    // this button.
    buttonNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MapSelectActivity target = this.target;
    // The first unbind sets target to null, so a second call on the same binding finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextSearch = null;
    target.mapView = null;
    target.recyclerViewMap = null;

    buttonNavBack.setOnClickListener(null);
    buttonNavBack = null;
  }
}
