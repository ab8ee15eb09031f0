// Stand-in for the AMap map SDK (com.amap.api.maps.AMap), a renderer that can't be had here: it draws nothing but
// keeps the camera and the markers, reports each settled camera (the first once the map is made) to the camera
// listener, and with "my location" on takes one fix from AMapLocationClient, moves the camera there and reports it.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reportCamera = this::reportCamera;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private AMapLocationClient locationClient;

    AMap(Context context, CameraPosition start) {
        this.context = context;
        camera = start != null ? start : new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
        handler.post(reportCamera);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        handler.removeCallbacks(reportCamera);
        handler.post(reportCamera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            if (locationClient != null) {
                locationClient.stopLocation();
            }
            return;
        }
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationOption(new AMapLocationClientOption()
                    .setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn));
            locationClient.setLocationListener(this::onLocation);
        }
        locationClient.startLocation();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    private void onLocation(AMapLocation location) {
        if (myLocationStyle.getMyLocationType() != 0) {
            moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom, camera.tilt, camera.bearing)));
        }
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    private void reportCamera() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        onCameraChangeListener = null;
        onMyLocationChangeListener = null;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
