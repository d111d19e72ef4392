package com.app.tgtg;

import analytics.Analytics;
import app.config.AppConfig;
import app.db.dao.UserSession;
import android.content.Context;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import app.di.AppComponent;
import app.di.BaseApplication;
import app.settings.AppSettings2;
import com.app.tgtg.tasks.RedeemWorker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * The application: BaseApplication builds the dependency components; this opens the stored
 * settings, the user session, the remote config values and the event tracker before any screen
 * starts. It gives WorkManager its configuration, whose worker factory hands RedeemWorker the order
 * repository.
 */
public class MainApplication extends BaseApplication implements Configuration.Provider {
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

	@Override
	public Configuration getWorkManagerConfiguration() {
		return new Configuration.Builder().setWorkerFactory(new WorkerFactory() {
			@Override
			public ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters parameters) {
				if (!RedeemWorker.class.getName().equals(workerClassName)) {
					return null;
				}
				return new RedeemWorker(context, parameters, AppComponent.defaultOrderRepo((AppComponent) generatedComponent()));
			}
		}).build();
	}
}
