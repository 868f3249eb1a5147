package base;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.base.AppComponent;
import app.base.MainApplicationInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.miritra.brarator.core.MainApplication;

/**
 * Abstract super class of the application. Holds the app's component, where EntryPoints, the
 * services, the receivers and the view-model factory look it up, and injects the application.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

  /**
   * Set before the injection runs, so a second call does nothing even if the first one threw.
   */
  private boolean injected = false;

  /**
   * Builds AppComponent on the first lookup, once per application.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The component's application context module is bound to this application.
      return AppComponent.builder().appModule(new ApplicationContextModule(BaseApplication.this)).build2();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The first call builds the component; later calls return the same one.
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The fields are set before MainApplication.onCreate reads them.
    inject();
    super.onCreate();
  }

  /**
   * Protected so a subclass can inject earlier than onCreate; later calls are no-ops.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainApplicationInjector) generatedComponent()).inject(UnsafeCasts.<MainApplication>unsafeCast(this));
    }
  }
}
