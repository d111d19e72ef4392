// Stand-in for Google Maps (com.google.android.gms:play-services-maps, not served by any registry here): the same
// public API as far as the app calls it. It renders nothing; it keeps the camera, markers and shapes in memory so the
// code around the map runs.
package com.google.android.gms.maps.model;

public final class Circle {
    private static int nextId = 0;
    private final java.util.List<Circle> owner;
    private final String id;
    private LatLng center;
    private double radius;

    public Circle(java.util.List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.id = "ci" + (nextId++);
        this.center = options.getCenter();
        this.radius = options.getRadius();
    }

    public String getId() {
        return id;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void remove() {
        owner.remove(this);
    }
}
