// Stand-in for Google Maps (com.google.android.gms:play-services-maps, not served by any registry here): the same
// public API as far as the app calls it. The SDK's internal camera-update factory binder; the app only holds a
// reference to it (app.navigation.AppHelpers.getDelegate) and calls none of its methods, so it has none here.
package com.google.android.gms.maps.internal;

public interface ICameraUpdateFactoryDelegate {
}
