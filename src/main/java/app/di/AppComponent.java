/*
 * Process-wide component that holds the six modules and turns module methods into lazily created
 * single instances for the location manager and the repositories. Dependencies flow downward: the
 * user repository gets the location manager, a new order repository and the session, and the item
 * repository in turn gets the user repository. Other values, such as the API service, the session
 * and order repositories, are fetched from their module on each request instead of being cached.
 * Child components for retained activities and services receive this component, so they draw on
 * the same providers.
 */
package app.di;

import com.app.tgtg.MainApplication;

import app.api.ApiService;
import app.appcontext.AppContextModule;
import app.common.ArrayUtils;
import app.core.CoreModule;
import app.db.dao.LocationManager;
import app.db.dao.UserSession;
import app.discover2.ItemRepository;
import app.discover2.UserRepository;
import app.discover2.VoucherRepository;
import app.modules.AppModule;
import app.modules.CheckoutModule;
import app.modules.ContextProvider;
import app.services.ServiceModule;
import data.OrderRepository;
import repository.ContactUsRepository;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.components.SingletonComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * The singleton component: one per process, built by BaseApplication from the six modules. The
 * providers below hand out one instance each for the life of the process.
 */
public final class AppComponent extends InjectorBase implements SingletonComponent {
	public final AppContextModule appContextModule;
	public final ArrayUtils arrayUtils;
	/** Provides the user session (UserSettingsFactory.provide) and the API service. */
	public final CoreModule settingsModule;
	public final AppModule appModule;
	public final ServiceModule serviceModule;
	public final CheckoutModule checkoutModule;

	public final Provider<ApiService> locationApiProvider;
	public final Provider<LocationManager> locationSettingsManagerProvider;
	public final Provider<UserRepository> userRepositoryProvider;
	public final Provider<ItemRepository> itemRepositoryProvider;
	public final Provider<VoucherRepository> paymentRepositoryProvider;
	public final Provider<ContactUsRepository> refundRepositoryProvider;

	public AppComponent(AppContextModule appContextModule, ArrayUtils arrayUtils, CoreModule coreModule,
			AppModule appModule, ServiceModule serviceModule, CheckoutModule checkoutModule) {
		this.appContextModule = appContextModule;
		this.arrayUtils = arrayUtils;
		this.settingsModule = coreModule;
		this.appModule = appModule;
		this.serviceModule = serviceModule;
		this.checkoutModule = checkoutModule;
		// Each lambda runs only at the first get(); a provider it reads must be assigned above it,
		// since Java rejects reading an unassigned final field inside a constructor lambda.
		this.locationApiProvider = singleton(coreModule::provideApiService);
		this.locationSettingsManagerProvider = singleton(() -> serviceModule.provideLocationManager(context()));
		this.userRepositoryProvider = singleton(() -> appModule.provideUserRepository(apiService(),
				locationSettingsManagerProvider.get(), defaultOrderRepo(this), paymentManager()));
		this.itemRepositoryProvider = singleton(() -> appModule.provideItemRepository(apiService(),
				userRepositoryProvider.get(), locationSettingsManagerProvider.get(), paymentManager()));
		this.paymentRepositoryProvider = singleton(() -> checkoutModule.provideVoucherRepository(apiService(), paymentManager()));
		this.refundRepositoryProvider = singleton(() -> checkoutModule.provideContactUsRepository(apiService()));
	}

	/**
	 * DoubleCheck calls the wrapped provider once, under a lock, and returns that result to every
	 * later get(), from any thread.
	 */
	private static <T> Provider<T> singleton(dagger.internal.Provider<T> provider) {
		return DoubleCheck.provider(provider);
	}

	private android.content.Context context() {
		return ContextProvider.provideContext(appContextModule);
	}

	/**
	 * Each call asks CoreModule again; any sharing of the service is up to that module.
	 */
	private ApiService apiService() {
		return settingsModule.provideApiService();
	}

	/** A new order repository over the shared API service and the device's order table. */
	public static OrderRepository defaultOrderRepo(AppComponent component) {
		// Static and uncached: each call builds a new repository, used once for the user
		// repository and again for each job injected by ServiceCImpl.
		return component.appModule.provideOrderRepository(component.apiService(), component.context(),
				component.paymentManager());
	}

	/** The API service the checkout calls go through (app.purchase.CheckoutRepository). */
	public ApiService checkoutManager() {
		return apiService();
	}

	/** The user session the checkout calls read the user from (app.purchase.CheckoutRepository). */
	public UserSession paymentManager() {
		// Resolved on each call through UserSettingsFactory rather than a cached provider.
		return app.factories.UserSettingsFactory.provide(settingsModule);
	}

	/** MainApplication has no injected fields. */
	@Override
	public void injectApplication(MainApplication application) {}

	@Override
	public UserRepository userRepository() {
		return userRepositoryProvider.get();
	}

	@Override
	public ItemRepository itemRepository() {
		return itemRepositoryProvider.get();
	}

	/** No binding disables Hilt's fragment getContext fix. */
	@Override
	public Set<Boolean> getDisableFragmentGetContextFix() {
		return Collections.emptySet();
	}

	@Override
	public ActivityRetainedComponentBuilder retainedComponentBuilder() {
		// The retained component keeps this component, so its activity, fragment and view
		// components reach the same singletons.
		return new ActivityRetainedCImpl.Builder(this);
	}

	@Override
	public ServiceComponentBuilder serviceComponentBuilder() {
		return new ServiceCImpl.Builder(this);
	}
}
