/*
 * Shows one read-only location on an AMap map. onCreate reads the latitude, longitude and title
 * from the launching Intent and sets the title. initMap then centres the camera on that point and
 * adds a marker, but only the first time the camera settles, guarded by isChange. Location
 * permissions are requested separately; when they are granted, the device's own position layer and
 * locate button are switched on. Each lifecycle call is forwarded to the MapView, because the map
 * SDK depends on the host activity to drive it.
 */
package com.galbevex.android.main.other.map.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.LogUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 页面：地图
 **/
public class MapActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.textView_nav_title)
    TextView textViewNavTitle;
    @BindView(R.id.mapView)
    MapView mapView;

    /**
     * Filled from Intent extras in onCreate. Missing coordinates default to 0.0, so these boxed
     * Doubles are never null when the camera callback unboxes them.
     */
    String title;
    Double latitude;
    Double longitude;
    private AMap aMap;
    /**
     * Once set, later camera settles, including pans by the user, leave the camera and marker
     * alone.
     */
    private boolean isChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        // The MapView must receive onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        latitude = intent.getDoubleExtra("latitude", 0.0);
        longitude = intent.getDoubleExtra("longitude", 0.0);
        title = intent.getStringExtra("title");
        LogUtils.d(TAG, "latitude：" + latitude);
        LogUtils.d(TAG, "latitude：" + longitude);

        initViews();
        initMap();
    }

    private void initViews() {
        textViewNavTitle.setText(title);
    }

    private void initMap() {
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // 首次相机变化结束时移到传入的坐标并打点
                if (!isChange) {
                    LatLng latLng = new LatLng(latitude, longitude);
                    // Zoom 15, tilt 0, bearing 0. For example, extras of latitude 31.2 and
                    // longitude 121.5 put the marker and centre there, while an Intent with no
                    // extras gives 0.0, 0.0.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0));
                    aMap.addMarker(new MarkerOptions().position(latLng));
                    aMap.moveCamera(cameraUpdate);
                    // Set right after the move, so any later settle, including one caused by this
                    // move, skips the branch.
                    isChange = true;
                }
            }
        });
        UiSettings uiSettings = aMap.getUiSettings();
        // The compass is enabled whether or not location permission is granted.
        uiSettings.setCompassEnabled(true);

        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when both coarse and fine location are granted, so a
        // partial grant is handled as a denial.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
            if (aBoolean) {
                MyLocationStyle myLocationStyle = new MyLocationStyle(); //设置定位蓝点的Style
                // The location dot updates every 2000 ms.
                myLocationStyle.interval(2000);
                myLocationStyle.myLocationType(1);
                aMap.setMyLocationStyle(myLocationStyle);
                aMap.setMyLocationEnabled(true); //设置为true:表示显示定位层并可触发定位，false:表示隐藏定位层并不可触发定位，默认是false
                uiSettings.setMyLocationButtonEnabled(true); // 是否显示默认的定位按钮
            } else {
                // Without permission the map and marker still work; only the own-location layer
                // and its button stay off.
                showCustomMessage(R.mipmap.toast_operation_fail, "没有定位权限");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView does not follow the activity lifecycle on its own, so each callback forwards
        // to it.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        // This layout must hold textView_nav_title, mapView and button_nav_back, which the binding
        // class looks up as required views.
        return R.layout.layout_map;
    }

}
