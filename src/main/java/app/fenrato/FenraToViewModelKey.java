package app.fenrato;

/**
 * The key of com.valmeno.digitaltasbeeh.presentation.fenratoScreen.FenraToViewModel in the view model provider map.
 */
public final class FenraToViewModelKey {
    private FenraToViewModelKey() {}

    public static String provide() {
        return "com.valmeno.digitaltasbeeh.presentation.fenratoScreen.FenraToViewModel";
    }
}
