/*
 * Holds drawable resource ids as public static ints. A numbered block is set from int literals,
 * then named fields are read from R.drawable when the class is initialized. No field is final, so
 * any code can reassign one and every later reader sees the new value.
 */
package app.di;

public abstract class IconResources {
  /**
   * Because these fields are not final, Java does not treat them as compile-time constants.
   * Callers read the current value at run time, and the fields cannot serve as switch case labels.
   */
  public static int icon1 = 2131230928;

  public static int icon2 = 2131230929;

  public static int icon3 = 2131230930;

  public static int icon4 = 2131230931;

  public static int icon5 = 2131230932;

  public static int icon6 = 2131230933;

  public static int icon7 = 2131230934;

  public static int icon8 = 2131230935;

  public static int icon9 = 2131230936;

  public static int icon10 = 2131230937;

  public static int icon11 = 2131230938;

  public static int icon12 = 2131230939;

  /**
   * The numbering does not follow the values. icon12 is 2131230939 but icon13 is 2131230942, a
   * step of three, so an id cannot be worked out by adding one to its neighbour.
   */
  public static int icon13 = 2131230942;

  public static int icon14 = 2131230943;

  public static int icon15 = 2131230944;

  public static int icon16 = 2131230945;

  public static int icon17 = 2131230946;

  public static int icon18 = 2131230947;

  public static int icon19 = 2131230948;

  public static int icon20 = 2131230949;

  public static int icon21 = 2131230950;

  public static int icon22 = 2131230951;

  public static int icon23 = 2131230952;

  public static int icon24 = 2131230953;

  public static int icon25 = 2131230954;

  public static int icon26 = 2131230955;

  /**
   * icon27 holds a lower value than icon26. From here to icon34, odd and even suffixes alternate
   * between two ranges, so the order of the names says nothing about the order of the values.
   */
  public static int icon27 = 2131230808;

  public static int icon28 = 2131230956;

  public static int icon29 = 2131230809;

  public static int icon30 = 2131230957;

  public static int icon31 = 2131230810;

  public static int icon32 = 2131230958;

  public static int icon33 = 2131230811;

  public static int icon34 = 2131230959;

  /**
   * From icon35 on, the values rise again but with gaps; for example, icon39 to icon40 skips one
   * value.
   */
  public static int icon35 = 2131230864;

  public static int icon36 = 2131230865;

  public static int icon37 = 2131230878;

  public static int icon38 = 2131230879;

  public static int icon39 = 2131230880;

  public static int icon40 = 2131230882;

  public static int icon41 = 2131230884;

  public static int icon42 = 2131230885;

  public static int icon43 = 2131230886;

  public static int icon44 = 2131230887;

  public static int icon45 = 2131230889;

  public static int icon46 = 2131230890;

  public static int icon47 = 2131230892;

  public static int icon48 = 2131230893;

  public static int icon49 = 2131230894;

  public static int icon50 = 2131230920;

  public static int icon51 = 2131230921;

  public static int icon52 = 2131230922;

  public static int icon53 = 2131230924;

  public static int icon54 = 2131230925;

  public static int icon55 = 2131230926;

  public static int icon56 = 2131230927;

  // named ids: the app's generated R
  public static int IC_RATE = com.valmeno.digitaltasbeeh.R.drawable.ic_rate;

  /**
   * Each initializer copies its R.drawable value once, when the class is first initialized.
   * IC_RATE, declared just above, and ic_rate both read R.drawable.ic_rate, so they start out
   * equal, though each can be reassigned on its own.
   */
  public static int bottomImage = com.valmeno.digitaltasbeeh.R.drawable.bottom_image;

  public static int colorChange = com.valmeno.digitaltasbeeh.R.drawable.color_change;

  public static int counterBackground = com.valmeno.digitaltasbeeh.R.drawable.counter_background;

  public static int ic_apps = com.valmeno.digitaltasbeeh.R.drawable.ic_apps;

  public static int ic_notification = com.valmeno.digitaltasbeeh.R.drawable.ic_notification;

  public static int ic_rate = com.valmeno.digitaltasbeeh.R.drawable.ic_rate;

  public static int ic_share = com.valmeno.digitaltasbeeh.R.drawable.ic_share;

  public static int ic_theme = com.valmeno.digitaltasbeeh.R.drawable.ic_theme;

  public static int ic_touch = com.valmeno.digitaltasbeeh.R.drawable.ic_touch;

  public static int ic_volume = com.valmeno.digitaltasbeeh.R.drawable.ic_volume;

  public static int notification_icon = com.valmeno.digitaltasbeeh.R.drawable.notification_icon;

  public static int resetIcon = com.valmeno.digitaltasbeeh.R.drawable.reset_icon;

  public static int saveIcon = com.valmeno.digitaltasbeeh.R.drawable.save_icon;

  public static int selectedThemeMark = com.valmeno.digitaltasbeeh.R.drawable.selected_theme_mark;

  /**
   * Separate from StringResources.settings, which reads R.string.settings; the two fields share a
   * name but not a source.
   */
  public static int settings = com.valmeno.digitaltasbeeh.R.drawable.settings;

  public static int soundOff = com.valmeno.digitaltasbeeh.R.drawable.sound_off;

  public static int soundOn = com.valmeno.digitaltasbeeh.R.drawable.sound_on;

  public static int splashLogo = com.valmeno.digitaltasbeeh.R.drawable.splash_logo;

  public static int star = com.valmeno.digitaltasbeeh.R.drawable.star;

  /**
   * The theme preview fields are declared in string order, so themePreview10 to themePreview16
   * come before themePreview2.
   */
  public static int themePreview1 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview1;

  public static int themePreview10 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview10;

  public static int themePreview11 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview11;

  public static int themePreview12 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview12;

  public static int themePreview13 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview13;

  public static int themePreview14 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview14;

  public static int themePreview15 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview15;

  public static int themePreview16 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview16;

  public static int themePreview2 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview2;

  public static int themePreview3 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview3;

  public static int themePreview4 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview4;

  public static int themePreview5 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview5;

  public static int themePreview6 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview6;

  public static int themePreview7 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview7;

  public static int themePreview8 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview8;

  public static int themePreview9 = com.valmeno.digitaltasbeeh.R.drawable.theme_preview9;

  public static int topImage = com.valmeno.digitaltasbeeh.R.drawable.top_image;

  public static int vibrateOff = com.valmeno.digitaltasbeeh.R.drawable.vibrate_off;

  public static int vibrateOn = com.valmeno.digitaltasbeeh.R.drawable.vibrate_on;
}
