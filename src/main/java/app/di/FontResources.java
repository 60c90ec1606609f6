package app.di;

/** Font ids of the app's generated R. */
public abstract class FontResources {
  public static int app_font = com.valmeno.digitaltasbeeh.R.font.app_font;

  public static int appFont = com.valmeno.digitaltasbeeh.R.font.app_font;

  public static int titleFont = com.valmeno.digitaltasbeeh.R.font.title_font;

  public static int messageFont = com.valmeno.digitaltasbeeh.R.font.message_font;
}
