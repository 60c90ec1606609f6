package app.settings;

/**
 * The key of com.valmeno.digitaltasbeeh.presentation.settings.SettingsViewModel in the view model provider map.
 */
public final class SettingsViewModelKey {
    private SettingsViewModelKey() {}

    public static String provide() {
        return "com.valmeno.digitaltasbeeh.presentation.settings.SettingsViewModel";
    }
}
