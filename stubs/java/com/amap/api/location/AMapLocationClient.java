// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient), a device and a location server that
// can't be had here: each startLocation reports one fix on the main thread, at the position the settings
// app.location.lat / app.location.lng give (system properties; by default Wangfujing, Beijing).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(
                    Double.parseDouble(System.getProperty("app.location.lat", "39.9133")),
                    Double.parseDouble(System.getProperty("app.location.lng", "116.4105"))));
        }
    }
}
