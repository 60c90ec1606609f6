package dimens;

/** Dimension ids of the dialogs. */
public abstract class DimenIds {
  /**
   * Not final, so callers read the resource id at run time.
   */
  public static int imageHeight = com.valmeno.digitaltasbeeh.R.dimen.image_height;
}
