/*
 * Application base that supplies the app component and injects the app into it. The component
 * manager builds the component on first use. onCreate runs the injection before the framework's
 * own onCreate, so ZikirApp's fields are set before any later startup code runs.
 */
package app.di;

import android.app.Application;

import com.valmeno.digitaltasbeeh.ZikirApp;

public abstract class ZikirBaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * The component is created lazily on first generatedComponent() call and then reused for the app's lifetime.
   */
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(
      new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
          // Each supplier call builds a new component with its own singletons, so the manager's
          // single call is what keeps one graph per application.
          return AppComponent.builder().appModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(ZikirBaseApplication.this)).build();
        }
      });

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  private boolean injected = false;

  // Injects the application only once, before super.onCreate() runs.
  protected void injectIfNecessary() {
    if (!injected) {
      // The flag is set before inject() runs, so a failed injection is not retried on a later
      // call.
      injected = true;
      ((AppInjector) generatedComponent()).inject((ZikirApp) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Must stay before super.onCreate(); moving it after would leave repository and useCases unset
    // while super.onCreate() runs.
    injectIfNecessary();
    super.onCreate();
  }
}
