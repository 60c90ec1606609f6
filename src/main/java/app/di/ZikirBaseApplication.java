package app.di;

import android.app.Application;

import com.valmeno.digitaltasbeeh.ZikirApp;

public abstract class ZikirBaseApplication extends Application implements tc.b_2 {

  /**
   * The component is created lazily on first d() call and then reused for the app's lifetime.
   */
  private final rc.d_2 componentManager = new rc.d_2(
      new rc.f_2() {
        @Override
        public Object get() {
          return AppComponent.builder().appModule(new sc.a_2(ZikirBaseApplication.this)).build();
        }
      });

  public final rc.d_2 getComponentManager() {
    return componentManager;
  }

  private boolean injected = false;

  // Injects the application only once, before super.onCreate() runs.
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((AppInjector) d()).inject((ZikirApp) tc.d_2.a(this));
    }
  }

  @Override
  public final Object d() {
    return getComponentManager().d();
  }

  @Override
  public void onCreate() {
    injectIfNecessary();
    super.onCreate();
  }
}
