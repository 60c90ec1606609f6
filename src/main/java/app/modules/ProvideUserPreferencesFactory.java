package app.modules;

import android.content.Context;

import app.prefs.UserPreferences;

public final class ProvideUserPreferencesFactory {
    private ProvideUserPreferencesFactory() {}

    public static UserPreferences provide(Context context) {
        return new UserPreferences(context);
    }
}
