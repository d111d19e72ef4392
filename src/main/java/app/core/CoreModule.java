package app.core;

import app.api.ApiClient;
import app.api.ApiService;
import app.db.dao.UserSession;

/**
 * The singleton component's module for the user session and the API client.
 */
public final class CoreModule {
	public CoreModule() {}

	public UserSession provideUserSession() {
		return UserSession.instance;
	}

	public ApiService provideApiService() {
		return ApiClient.getInstance().getApiService();
	}
}
