// Stand-in for Google Maps (com.google.android.gms:play-services-maps, not served by any registry here): the same
// public API as far as the app calls it. It renders nothing; it keeps the camera, markers and shapes in memory so the
// code around the map runs.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
