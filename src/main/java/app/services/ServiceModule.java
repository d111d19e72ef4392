package app.services;

import android.content.Context;

import app.db.dao.LocationManager;

/**
 * The singleton component's module for the device location.
 */
public final class ServiceModule {
	public ServiceModule() {}

	public LocationManager provideLocationManager(Context context) {
		return LocationManager.Companion.getInstance(context);
	}
}
