// Stand-in for the AMap map SDK (com.amap.api.maps.MapView): a plain view that draws no map; it holds the AMap and
// keeps its camera across a saved instance state.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

    private static final String STATE_CAMERA = "com.amap.api.maps.MapView.camera";

    private AMap map;
    private CameraPosition restoredCamera;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(getContext(), restoredCamera);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState != null ? savedInstanceState.getDoubleArray(STATE_CAMERA) : null;
        if (camera != null) {
            restoredCamera = new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2], 0, 0);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            CameraPosition camera = map.getCameraPosition();
            outState.putDoubleArray(STATE_CAMERA, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
        }
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }
}
