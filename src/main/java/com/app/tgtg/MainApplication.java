package com.app.tgtg;

import analytics.Analytics;
import app.config.AppConfig;
import app.db.dao.UserSession;
import app.di.BaseApplication;
import app.settings.AppSettings2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * The application: BaseApplication builds the dependency components; this opens the stored
 * settings, the user session, the remote config values and the event tracker before any screen
 * starts.
 */
public class MainApplication extends BaseApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		AppSettings2.init(this);
		UserSession.init(this);
		AppConfig.init(this);
		Analytics.init(this);
		// The login screen offers Google's sign-in only where Play services are available.
		boolean googlePlayAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
		AppSettings2.appsettings.edit().putBoolean("_googlePlayAvailable", googlePlayAvailable).apply();
	}
}
