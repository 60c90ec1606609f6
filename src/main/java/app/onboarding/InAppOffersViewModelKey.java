package app.onboarding;

/**
 * The key of com.valmeno.digitaltasbeeh.presentation.onboarding.InAppOffersViewModel in the view model provider map.
 */
public final class InAppOffersViewModelKey {
    private InAppOffersViewModelKey() {}

    public static String provide() {
        return "com.valmeno.digitaltasbeeh.presentation.onboarding.InAppOffersViewModel";
    }
}
