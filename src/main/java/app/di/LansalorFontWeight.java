package app.di;

/** Font id of the counter digits. */
public abstract class LansalorFontWeight {
  public static int counterFont = com.valmeno.digitaltasbeeh.R.font.counter_font;
}
