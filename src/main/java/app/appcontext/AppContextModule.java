package app.appcontext;

import android.content.Context;

/**
 * The singleton component's module for the application context (app.di.BaseApplication passes the
 * application).
 */
public final class AppContextModule {
	public final Context context;

	public AppContextModule(Context context) {
		this.context = context;
	}
}
