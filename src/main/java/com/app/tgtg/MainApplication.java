package com.app.tgtg;

import analytics.Analytics;
import app.config.AppConfig;
import app.db.dao.UserSession;
import app.di.BaseApplication;
import app.settings.AppSettings2;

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
	}
}
