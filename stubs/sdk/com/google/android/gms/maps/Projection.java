// Stand-in for Google Maps (com.google.android.gms:play-services-maps, not served by any registry here): the same
// public API as far as the app calls it. It renders nothing; it keeps the camera, markers and shapes in memory so the
// code around the map runs.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        float zoom = camera.zoom;
        double cx = Mercator.x(camera.target.longitude, zoom);
        double cy = Mercator.y(camera.target.latitude, zoom);
        double x = cx + (point.x - width / 2.0);
        double y = cy + (point.y - height / 2.0);
        return new LatLng(Mercator.latitude(y, zoom), Mercator.longitude(x, zoom));
    }

    public Point toScreenLocation(LatLng location) {
        float zoom = camera.zoom;
        double cx = Mercator.x(camera.target.longitude, zoom);
        double cy = Mercator.y(camera.target.latitude, zoom);
        return new Point((int) Math.round(Mercator.x(location.longitude, zoom) - cx + width / 2.0),
                (int) Math.round(Mercator.y(location.latitude, zoom) - cy + height / 2.0));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = new LatLngBounds.Builder().include(nearLeft).include(nearRight).include(farLeft).include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
