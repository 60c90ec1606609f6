package app.dhikrupdate;

/**
 * The key of com.valmeno.digitaltasbeeh.presentation.dhikrUpdate.DhikrUpdateViewModel in the view model provider map.
 */
public final class DhikrUpdateViewModelKey {
    private DhikrUpdateViewModelKey() {}

    public static String provide() {
        return "com.valmeno.digitaltasbeeh.presentation.dhikrUpdate.DhikrUpdateViewModel";
    }
}
