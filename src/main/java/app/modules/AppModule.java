/*
 * Constructs the order, user and item repositories, and each provider builds a new instance per
 * call. The parameters form a chain: an OrderRepository feeds UserRepository, and a UserRepository
 * feeds ItemRepository, so they must be provided in that order.
 */
package app.modules;

import android.content.Context;

import com.app.tgtg.gateway.local.LocalDatabase;

import app.api.ApiService;
import app.db.dao.LocationManager;
import app.db.dao.SessionStateCompanion;
import app.db.dao.UserSession;
import app.discover2.ItemRepository;
import app.discover2.UserRepository;
import app.store.AppStore;
import data.OrderRepository;

/**
 * The singleton component's module for the repositories of orders, users and items.
 */
public final class AppModule {
	public AppModule() {}

	public OrderRepository provideOrderRepository(ApiService apiService, Context context, UserSession userSession) {
		// The order DAO comes from LocalDatabase's instance for this context, and the repository
		// keeps the application context rather than the caller's.
		return new OrderRepository(apiService, LocalDatabase.getInstance(context).orderDao(), userSession,
				context.getApplicationContext());
	}

	public UserRepository provideUserRepository(ApiService apiService, LocationManager locationManager,
			OrderRepository orderRepository, UserSession userSession) {
		return new UserRepository(apiService, locationManager, orderRepository, userSession, SessionStateCompanion.INSTANCE);
	}

	public ItemRepository provideItemRepository(ApiService apiService, UserRepository userRepository,
			LocationManager locationManager, UserSession userSession) {
		return new ItemRepository(apiService, userRepository, locationManager, userSession, new AppStore());
	}
}
