package app.dhikrscreen;

/**
 * The key of com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ValmenoViewModel in the view model provider map.
 */
public final class ValmenoViewModelKey {
    private ValmenoViewModelKey() {}

    public static String provide() {
        return "com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ValmenoViewModel";
    }
}
