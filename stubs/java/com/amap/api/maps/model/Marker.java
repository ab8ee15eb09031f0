// Stand-in for the AMap map SDK (com.amap.api.maps.model.Marker): a marker the map keeps.
package com.amap.api.maps.model;

public class Marker {

    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
