// Stand-in for Google Maps (com.google.android.gms:play-services-maps, not served by any registry here): the same
// public API as far as the app calls it. It renders nothing; it keeps the camera, markers and shapes in memory so the
// code around the map runs.
package com.google.android.gms.maps.model;

public final class Polygon {
    private final java.util.List<Polygon> owner;
    private final PolygonOptions options;

    public Polygon(java.util.List<Polygon> owner, PolygonOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public java.util.List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void remove() {
        owner.remove(this);
    }
}
