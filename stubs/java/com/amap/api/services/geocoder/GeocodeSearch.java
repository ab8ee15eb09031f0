// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch), a map server that can't be had
// here: it searches the places listed in pois.json (beside this class on the class path). Reverse geocoding
// answers the places within the query's radius of its point, nearest first; geocoding answers the places whose
// name holds the query (or is held by it), in the query's city if it names one. Answers come on the main thread
// with code 1000 (success).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    private static final int CODE_SUCCESS = 1000;
    private static List<PoiItem> sPois;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final List<PoiItem> near = new ArrayList<>();
        for (PoiItem poi : pois()) {
            if (distance(query.point, poi.getLatLonPoint()) <= query.radius) {
                near.add(poi);
            }
        }
        Collections.sort(near, (a, b) -> Float.compare(distance(query.point, a.getLatLonPoint()),
                distance(query.point, b.getLatLonPoint())));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(near)), CODE_SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> found = new ArrayList<>();
        String name = query.locationName.trim();
        String city = query.city == null ? "" : query.city.trim();
        for (PoiItem poi : pois()) {
            boolean nameMatches = !name.isEmpty() && (poi.getTitle().contains(name) || name.contains(poi.getTitle()));
            boolean cityMatches = city.isEmpty() || poi.getCityName().contains(city) || city.contains(poi.getCityName());
            if (nameMatches && cityMatches) {
                GeocodeAddress address = new GeocodeAddress(poi.getLatLonPoint());
                if (poi.getTitle().equals(name)) {
                    found.add(0, address);
                } else {
                    found.add(address);
                }
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(new GeocodeResult(found), CODE_SUCCESS);
            }
        });
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }

    private static synchronized List<PoiItem> pois() {
        if (sPois != null) {
            return sPois;
        }
        List<PoiItem> pois = new ArrayList<>();
        try (InputStream in = GeocodeSearch.class.getResourceAsStream("pois.json")) {
            if (in == null) {
                throw new IOException("pois.json is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("pois");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                pois.add(new PoiItem(o.getString("title"), o.getString("snippet"), o.getString("province"),
                        o.getString("city"), o.getString("district"), o.getString("area"),
                        new LatLonPoint(o.getDouble("lat"), o.getDouble("lng"))));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("AMap stand-in: cannot read pois.json", e);
        }
        sPois = Collections.unmodifiableList(pois);
        return sPois;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
