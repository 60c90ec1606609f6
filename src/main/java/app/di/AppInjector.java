/*
 * Contract for filling a ZikirApp's fields; AppComponentImpl implements it.
 */
package app.di;

import com.valmeno.digitaltasbeeh.ZikirApp;

public interface AppInjector {
    void inject(ZikirApp app);
}
