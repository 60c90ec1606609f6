package app.di;

/** Raw sound ids of the app's generated R. */
public abstract class SoundResources {
  public static int CLICK = com.valmeno.digitaltasbeeh.R.raw.click;
}
