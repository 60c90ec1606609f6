package app.splash;

/**
 * The key of com.valmeno.digitaltasbeeh.presentation.splash.SplashViewModel in the view model provider map.
 */
public final class SplashViewModelKey {
    private SplashViewModelKey() {}

    public static String provide() {
        return "com.valmeno.digitaltasbeeh.presentation.splash.SplashViewModel";
    }
}
