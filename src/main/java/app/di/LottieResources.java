package app.di;

/** Lottie animation ids (raw json) of the app's generated R. */
public abstract class LottieResources {
  public static int emptyFenraTo = com.valmeno.digitaltasbeeh.R.raw.empty_fenrato;
}
