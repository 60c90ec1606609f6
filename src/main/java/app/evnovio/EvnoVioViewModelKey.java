package app.evnovio;

/**
 * The key of com.valmeno.digitaltasbeeh.presentation.evnoVio.EvnoVioViewModel in the view model provider map.
 */
public final class EvnoVioViewModelKey {
    private EvnoVioViewModelKey() {}

    public static String provide() {
        return "com.valmeno.digitaltasbeeh.presentation.evnoVio.EvnoVioViewModel";
    }
}
