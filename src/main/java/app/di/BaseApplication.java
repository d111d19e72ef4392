/*
 * Application base that owns the app-wide dependency component and injects itself at startup.
 * componentManager wraps a supplier that builds AppComponent from six new module objects; Hilt's
 * ApplicationComponentManager runs that supplier the first time generatedComponent is requested
 * and returns the same component afterwards. onCreate casts the component to ApplicationInjector
 * and passes this object, which therefore must be a MainApplication, before the platform's
 * onCreate runs.
 */
package app.di;

import android.app.Application;

import com.app.tgtg.MainApplication;

import app.appcontext.AppContextModule;
import app.common.ArrayUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core.CoreModule;
import app.modules.AppModule;
import app.modules.CheckoutModule;
import app.services.ServiceModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // The module receives this Application, so the component's context is the application
          // itself.
          AppContextModule appContextModule = new AppContextModule(BaseApplication.this);
          ArrayUtils arrayUtils = new ArrayUtils();
          CoreModule coreModule = new CoreModule();
          AppModule appModule = new AppModule();
          ServiceModule serviceModule = new ServiceModule();
          CheckoutModule checkoutModule = new CheckoutModule();
          // Module order must match the AppComponent constructor's parameter order.
          return new AppComponent(appContextModule, arrayUtils, coreModule, appModule, serviceModule, checkoutModule);
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Guards against injecting twice if onCreate is entered again on the same object.
   */
  public boolean injected = false;

  @Override
  public void onCreate() {
    // Inject the application only once, before the platform's onCreate runs.
    if (!injected) {
      // The flag is set before the injection call, so if injection throws, a later onCreate will
      // not retry it.
      injected = true;
      ((ApplicationInjector) componentManager.generatedComponent()).injectApplication((MainApplication) this);
    }
    super.onCreate();
  }
}
