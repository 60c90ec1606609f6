package dimens;

/** Dimension ids of the counter screen. */
public abstract class Dimens {
  /**
   * Not final, so callers read the resource id at run time.
   */
  public static int topBarPadding = com.valmeno.digitaltasbeeh.R.dimen.top_bar_padding;
}
