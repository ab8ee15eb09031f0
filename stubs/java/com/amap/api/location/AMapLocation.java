// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): a position fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    AMapLocation(double latitude, double longitude) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
    }

    // Every fix this stand-in reports is a good one.
    public int getErrorCode() {
        return 0;
    }
}
