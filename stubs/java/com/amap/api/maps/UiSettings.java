// Stand-in for the AMap map SDK (com.amap.api.maps.UiSettings): the map's controls (none are drawn here).
package com.amap.api.maps;

public class UiSettings {

    private boolean compassEnabled;
    private boolean myLocationButtonEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
