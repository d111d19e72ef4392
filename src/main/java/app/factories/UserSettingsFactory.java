package app.factories;

import app.core.CoreModule;
import app.db.dao.UserSession;

/**
 * Provides the user session from the singleton component's CoreModule.
 */
public final class UserSettingsFactory {
	private UserSettingsFactory() {}

	public static UserSession provide(CoreModule module) {
		return module.provideUserSession();
	}
}
