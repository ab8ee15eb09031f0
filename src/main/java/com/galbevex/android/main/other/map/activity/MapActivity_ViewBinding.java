/*
 * Binds MapActivity's two view fields and its back-button click to views found by id, and clears
 * them again on unbind. The lookups are required, so a layout missing any of the three ids fails
 * at bind time instead of leaving a null field.
 */
package com.galbevex.android.main.other.map.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galbevex.android.R;

public class MapActivity_ViewBinding implements Unbinder {
    private MapActivity target;

    private View view7f0900f9;

    public MapActivity_ViewBinding(MapActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;

        View view;
        target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        view7f0900f9 = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so rapid
        // taps reach onButtonNavBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonNavBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        MapActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewNavTitle = null;
        target.mapView = null;

        // Removing the listener stops the view from holding a reference back to the activity.
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
    }
}
