/*
 * Declares the single call BaseApplication.onCreate makes to inject MainApplication.
 */
package app.di;

import com.app.tgtg.MainApplication;

public interface ApplicationInjector {
  void injectApplication(MainApplication application);
}
