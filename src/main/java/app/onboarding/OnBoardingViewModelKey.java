package app.onboarding;

/**
 * The key of com.valmeno.digitaltasbeeh.presentation.onboarding.OnBoardingViewModel in the view model provider map.
 */
public final class OnBoardingViewModelKey {
    private OnBoardingViewModelKey() {}

    public static String provide() {
        return "com.valmeno.digitaltasbeeh.presentation.onboarding.OnBoardingViewModel";
    }
}
