// Stand-in for Google Maps (com.google.android.gms:play-services-maps, not served by any registry here): the same
// public API as far as the app calls it. It renders nothing; it keeps the camera, markers and shapes in memory so the
// code around the map runs.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(current.target, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height) -> fit(bounds, width, height, padding, current));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, w, h) -> fit(bounds, width, height, padding, current));
    }

    /** Centre of the bounds at the largest zoom at which they fit into width x height less padding. */
    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, CameraPosition current) {
        int w = width - 2 * padding;
        int h = height - 2 * padding;
        if (w <= 0 || h <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0.");
        }
        double x1 = Mercator.x(bounds.southwest.longitude, 0);
        double x2 = Mercator.x(bounds.northeast.longitude, 0);
        double dx = x2 >= x1 ? x2 - x1 : x2 + Mercator.TILE - x1;
        double dy = Math.abs(Mercator.y(bounds.southwest.latitude, 0) - Mercator.y(bounds.northeast.latitude, 0));
        double zx = dx <= 0 ? GoogleMap.MAX_ZOOM : Math.log(w / dx) / Math.log(2.0);
        double zy = dy <= 0 ? GoogleMap.MAX_ZOOM : Math.log(h / dy) / Math.log(2.0);
        float zoom = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.min(zx, zy)));
        return new CameraPosition(bounds.getCenter(), zoom, current.tilt, current.bearing);
    }
}
