// Stand-in for the AMap map SDK (com.amap.api.maps.model.MyLocationStyle): type 0 only shows the fix; any other type
// also moves the camera to it.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int myLocationType = 4;

    /** The stand-in's "my location" is a single fix, so there is no interval to keep. */
    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
