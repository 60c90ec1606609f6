/*
 * Holds string resource ids as public static ints. A numbered block is set from int literals, and
 * a named block is read from R.string when the class is initialized. All fields are mutable, so a
 * reassignment anywhere changes the value every reader sees.
 */
package app.di;

public abstract class StringResources {
  /**
   * Not final, so these are not compile-time constants: callers read the field at run time and
   * cannot use it as a switch case label.
   */
  public static int string1 = 2131755119;

  public static int string2 = 2131755121;

  public static int string3 = 2131755122;

  public static int string4 = 2131755129;

  public static int string5 = 2131755136;

  public static int string6 = 2131755140;

  public static int string7 = 2131755206;

  public static int string8 = 2131755207;

  public static int string9 = 2131755211;

  public static int string10 = 2131755212;

  public static int string11 = 2131755226;

  public static int string12 = 2131755227;

  public static int string13 = 2131755228;

  public static int string14 = 2131755232;

  public static int string15 = 2131755233;

  public static int string16 = 2131755237;

  public static int string17 = 2131755238;

  public static int string18 = 2131755239;

  public static int string19 = 2131755240;

  public static int string20 = 2131755241;

  public static int string21 = 2131755242;

  public static int string22 = 2131755243;

  public static int string23 = 2131755251;

  public static int string24 = 2131755253;

  public static int string25 = 2131755255;

  public static int string26 = 2131755256;

  /**
   * The suffix order does not match the value order. string27 is lower than string26, and from
   * there to string47 odd and even suffixes alternate between two ranges.
   */
  public static int string27 = 2131755035;

  public static int string28 = 2131755261;

  public static int string29 = 2131755038;

  public static int string30 = 2131755264;

  public static int string31 = 2131755039;

  public static int string32 = 2131755265;

  public static int string33 = 2131755040;

  public static int string34 = 2131755266;

  public static int string35 = 2131755041;

  public static int string36 = 2131755267;

  public static int string37 = 2131755042;

  public static int string38 = 2131755268;

  public static int string39 = 2131755043;

  public static int string40 = 2131755269;

  public static int string41 = 2131755044;

  public static int string42 = 2131755270;

  public static int string43 = 2131755052;

  public static int string44 = 2131755271;

  public static int string45 = 2131755053;

  public static int string46 = 2131755273;

  public static int string47 = 2131755054;

  public static int string48 = 2131755055;

  /**
   * From string48 on, the values climb again with gaps. For example, string49 to string50 steps by
   * one but string50 to string51 steps by two.
   */
  public static int string49 = 2131755100;

  public static int string50 = 2131755101;

  public static int string51 = 2131755103;

  public static int string52 = 2131755104;

  public static int string53 = 2131755108;

  public static int string54 = 2131755109;

  public static int string55 = 2131755110;

  public static int string56 = 2131755111;

  public static int string57 = 2131755112;

  public static int string58 = 2131755113;

  public static int string59 = 2131755114;

  public static int string60 = 2131755115;

  public static int string61 = 2131755116;

  public static int string62 = 2131755118;

  // named ids: the app's generated R
  public static int GOOGLE = com.valmeno.digitaltasbeeh.R.string.google;

  /**
   * Field names need not follow resource names. The block starts with GOOGLE, declared just above,
   * which reads R.string.google, and the fields named in capitals are as mutable as the rest.
   */
  public static int dailyNotificationText = com.valmeno.digitaltasbeeh.R.string.daily_notification_text;

  public static int dailyNotificationTitle = com.valmeno.digitaltasbeeh.R.string.daily_notification_title;

  /**
   * Like WEBSITE_URL, this holds only the int id; the text itself has to be looked up through the
   * platform's resources at run time.
   */
  public static int OVER_12K_REVIEWS = com.valmeno.digitaltasbeeh.R.string.over_12k_reviews;

  public static int WEBSITE_URL = com.valmeno.digitaltasbeeh.R.string.website_url;

  public static int addDhikr = com.valmeno.digitaltasbeeh.R.string.add_dhikr;

  /**
   * buttonLabel reads R.string.allow, not a resource named after the field.
   */
  public static int buttonLabel = com.valmeno.digitaltasbeeh.R.string.allow;

  public static int counting_by_volume_key = com.valmeno.digitaltasbeeh.R.string.counting_by_volume_key;

  public static int daily_dhikr_notification = com.valmeno.digitaltasbeeh.R.string.daily_dhikr_notification;

  public static int defaultLabel = com.valmeno.digitaltasbeeh.R.string.default_label;

  public static int dhikr_update = com.valmeno.digitaltasbeeh.R.string.dhikr_update;

  /**
   * The fenrato resources appear here under camel-case field names, while the resource names use
   * underscores.
   */
  public static int emptyFenraToMessage = com.valmeno.digitaltasbeeh.R.string.empty_fenrato_message;

  public static int fenraToTitle = com.valmeno.digitaltasbeeh.R.string.fenrato_title;

  public static int getProDescription = com.valmeno.digitaltasbeeh.R.string.get_pro_description;

  public static int getProTitle = com.valmeno.digitaltasbeeh.R.string.get_pro_title;

  public static int global_touching = com.valmeno.digitaltasbeeh.R.string.global_touching;

  public static int other_apps = com.valmeno.digitaltasbeeh.R.string.other_apps;

  public static int plus_dhikir_update = com.valmeno.digitaltasbeeh.R.string.plus_dhikir_update;

  public static int premiumLabel = com.valmeno.digitaltasbeeh.R.string.premium_label;

  public static int premiumTitle = com.valmeno.digitaltasbeeh.R.string.premium_title;

  public static int primary_notification_channel_name = com.valmeno.digitaltasbeeh.R.string.primary_notification_channel_name;

  public static int rate_app = com.valmeno.digitaltasbeeh.R.string.rate_app;

  public static int reminder_notification = com.valmeno.digitaltasbeeh.R.string.reminder_notification;

  public static int secondary_notification_channel_name = com.valmeno.digitaltasbeeh.R.string.secondary_notification_channel_name;

  /**
   * Unrelated to IconResources.settings, which reads a drawable with the same resource name.
   */
  public static int settings = com.valmeno.digitaltasbeeh.R.string.settings;

  public static int share_app = com.valmeno.digitaltasbeeh.R.string.share_app;

  public static int share_message = com.valmeno.digitaltasbeeh.R.string.share_message;

  public static int share_title = com.valmeno.digitaltasbeeh.R.string.share_title;

  /**
   * textButtonLabel reads R.string.skip, so trace a label by its resource name, not its field
   * name.
   */
  public static int textButtonLabel = com.valmeno.digitaltasbeeh.R.string.skip;

  public static int theme = com.valmeno.digitaltasbeeh.R.string.theme;

  public static int yearlyLabel = com.valmeno.digitaltasbeeh.R.string.yearly_label;

  public static int yearlyTitle = com.valmeno.digitaltasbeeh.R.string.yearly_title;

  public static int yearlyTrialBadge = com.valmeno.digitaltasbeeh.R.string.yearly_trial_badge;

  /**
   * The last two fields break the alphabetical order of the block; a field's position in the class
   * has no bearing on its value.
   */
  public static int firstActionText = com.valmeno.digitaltasbeeh.R.string.first_action_text;

  public static int secondActionText = com.valmeno.digitaltasbeeh.R.string.second_action_text;
}
