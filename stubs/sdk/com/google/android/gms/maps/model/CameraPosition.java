// Stand-in for Google Maps (com.google.android.gms:play-services-maps, not served by any registry here): the same
// public API as far as the app calls it. It renders nothing; it keeps the camera, markers and shapes in memory so the
// code around the map runs.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
