/*
 * Lets the user pick a place on an AMap map and returns it to the caller. Whenever the camera
 * settles, the map centre is reverse-geocoded and the nearby POIs fill a list. Typing a name and
 * pressing Enter geocodes it and moves the camera to the first match. Tapping a row sets RESULT_OK
 * with a text description and the POI's coordinates, then finishes. The map is set up only after
 * location permissions are granted; otherwise aMap and geocoderSearch stay null. poiItemList is
 * shared between the reverse-geocode callback and the row click handler.
 */
package com.galbevex.android.main.other.map.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.main.other.map.adapter.MapAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地点
 */
public class MapSelectActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.editText_map_search)
    EditText editTextSearch;
    @BindView(R.id.recyclerView_map)
    RecyclerView recyclerViewMap;

    private AMap aMap;
    /**
     * Created lazily on the first camera settle. Until then, onKey's null check makes the search
     * box ignore Enter.
     */
    private GeocodeSearch geocoderSearch;
    private MapAdapter mapAdapter;

    /**
     * Starts as the empty list handed to the adapter. Each reverse-geocode result replaces it, and
     * a lookup that finds nothing sets it to null. Row clicks index into it, so it must stay in
     * step with the adapter's data.
     */
    private List<PoiItem> poiItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before permission is known, so the lifecycle forwarding below stays valid even if
        // initMap never runs.
        mapView.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        // The list and search box are set up before the permission prompt, so they exist whatever
        // the answer.
        initViews();

        RxPermissions rxPermissions = new RxPermissions(this);
        // Emits true only if both permissions are granted. On denial the map is never configured,
        // so no camera callback, geocoding or POI list follows.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS).subscribe(aBoolean -> {
            if (aBoolean) {
                initMap();
            } else {
                showCustomMessage(R.mipmap.toast_operation_fail, "没有开启定位权限");
            }
        });
    }

    private void initMap() {
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The first settle creates the search object and registers both callbacks; later
                // settles reuse it.
                if (geocoderSearch == null) {
                    geocoderSearch = new GeocodeSearch(MapSelectActivity.this);
                    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            // A missing result or address yields null, which is handled the same
                            // as an empty POI list.
                            poiItemList = regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null ? null : regeocodeResult.getRegeocodeAddress().getPois();
                            if (poiItemList == null || poiItemList.isEmpty()) {
                                // Clearing the adapter removes stale rows whose positions no
                                // longer match poiItemList, which is now null or empty.
                                mapAdapter.setNewData(null);
                                showCustomMessage(R.mipmap.toast_operation_fail, "该位置没有具体数据");
                            } else {
                                // The adapter gets the same list object that the click handler
                                // reads, so row positions line up.
                                mapAdapter.setNewData(poiItemList);
                            }
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            List<GeocodeAddress> geocodeAddressList = geocodeResult == null ? null : geocodeResult.getGeocodeAddressList();
                            if (geocodeAddressList == null || geocodeAddressList.isEmpty()) {
                                mapAdapter.setNewData(null);
                                showCustomMessage(R.mipmap.toast_operation_fail, "没有找到地点\n尝试更精准搜索");
                            } else {
                                // Only the first geocode match is used, and the camera jumps there
                                // at zoom 15, tilt 0, bearing 0.
                                LatLonPoint latLonPoint = geocodeAddressList.get(0).getLatLonPoint();
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 15, 0, 0));
                                aMap.moveCamera(cameraUpdate);
                            }
                        }
                    });
                }

                // 根据地图中心点逆地理编码，获取周边POI
                LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // The 200 is the search radius in metres around the centre, and GeocodeSearch.AMAP
                // marks the point as AMap coordinates. The POIs arrive later in
                // onRegeocodeSearched.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(regeocodeQuery);
            }
        });

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location dot updates every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle); //设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Each location fix resets the zoom to 15; this listener does not change the
                // centre.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            }
        });
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        // The locate button is enabled only here, so it appears only after permission is granted.
        uiSettings.setMyLocationButtonEnabled(true); // 是否显示默认的定位按钮
    }

    private void initViews() {
        editTextSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter with non-empty text starts a forward geocode once geocoderSearch exists.
                // Returning false leaves the key for the EditText to handle as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && geocoderSearch != null && !TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    GeocodeQuery geocodeQuery = new GeocodeQuery(editTextSearch.getText().toString(), "");
                    geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
                    SoftKeyboardUtil.hideSoftKeyboard(MapSelectActivity.this);
                }
                return false;
            }
        });

        // The adapter starts on this empty list, which the click handler reaches through the
        // field.
        poiItemList = new ArrayList<>();
        mapAdapter = new MapAdapter(R.layout.item_map_location_selection, poiItemList);
        recyclerViewMap.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewMap.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes poiItemList, which matches the adapter rows because
                // onRegeocodeSearched sets both from the same list.
                PoiItem poiItem = poiItemList.get(position);

                Intent intent = new Intent();
                // Joins province, city, ad name, business area, snippet and title with no
                // separator, skipping empty ones. For example, province A, city B, an empty ad
                // name and area, snippet C and title D give ABCD.
                intent.putExtra("locationDesc", ((!TextUtils.isEmpty(poiItem.getProvinceName()) ? poiItem.getProvinceName() : "") +
                        (!TextUtils.isEmpty(poiItem.getCityName()) ? poiItem.getCityName() : "") +
                        (!TextUtils.isEmpty(poiItem.getAdName()) ? poiItem.getAdName() : "") +
                        (!TextUtils.isEmpty(poiItem.getBusinessArea()) ? poiItem.getBusinessArea() : "") +
                        (!TextUtils.isEmpty(poiItem.getSnippet()) ? poiItem.getSnippet() : "") +
                        (!TextUtils.isEmpty(poiItem.getTitle()) ? poiItem.getTitle() : ""))
                );
                // The coordinates come from the tapped POI, not from the map centre.
                intent.putExtra("latitude", poiItem.getLatLonPoint().getLatitude());
                intent.putExtra("longitude", poiItem.getLatLonPoint().getLongitude());
                // This is the only path that returns data; the back button finishes without
                // setting a result.
                MapSelectActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerViewMap.setAdapter(mapAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls run even when permission was denied, since mapView is bound and was created
        // in onCreate.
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

    @Override
    public int getLayoutId() {
        // This layout must contain mapView, editText_map_search, recyclerView_map and
        // button_nav_back.
        return R.layout.layout_map_location_selection;
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

}
