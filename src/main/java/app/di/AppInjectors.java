/*
 * Static setters that assign ZikirApp's fields directly; AppComponentImpl.injectApp calls both,
 * setting repository first.
 */
package app.di;

import app.domain.AppRepository;
import app.prefs.UserPreferences;

import com.valmeno.digitaltasbeeh.ZikirApp;

public abstract class AppInjectors {
    public static void setUseCases(ZikirApp zikirApp, AppRepository useCases) {
        zikirApp.useCases = useCases;
    }

    public static void setRepository(ZikirApp zikirApp, UserPreferences repository) {
        zikirApp.repository = repository;
    }
}
