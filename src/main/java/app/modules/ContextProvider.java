package app.modules;

import android.content.Context;

import app.appcontext.AppContextModule;

/**
 * Provides the application context held by the context module.
 */
public final class ContextProvider {
	private ContextProvider() {}

	public static Context provideContext(AppContextModule module) {
		return module.context;
	}
}
