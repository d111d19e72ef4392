// Stand-in for Google Maps (com.google.android.gms:play-services-maps, not served by any registry here): the same
// public API as far as the app calls it. It renders nothing; it keeps the camera, markers and shapes in memory so the
// code around the map runs.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
