package app.dimens;

/** Dimension ids of the counter section. */
public abstract class SectionDimens {
  public static int topImageWidth = com.valmeno.digitaltasbeeh.R.dimen.top_image_width;

  public static int topImageHeight = com.valmeno.digitaltasbeeh.R.dimen.top_image_height;

  public static int bottomImageWidth = com.valmeno.digitaltasbeeh.R.dimen.bottom_image_width;

  public static int bottomImageHeight = com.valmeno.digitaltasbeeh.R.dimen.bottom_image_height;

  public static int bottomImagePaddingHorizontal = com.valmeno.digitaltasbeeh.R.dimen.bottom_image_padding_horizontal;

  public static int bottomImagePaddingVertical = com.valmeno.digitaltasbeeh.R.dimen.bottom_image_padding_vertical;

  public static int counterWidth = com.valmeno.digitaltasbeeh.R.dimen.counter_width;

  public static int counterHeight = com.valmeno.digitaltasbeeh.R.dimen.counter_height;

  public static int counterPaddingVertical = com.valmeno.digitaltasbeeh.R.dimen.counter_padding_vertical;

  public static int buttonSize = com.valmeno.digitaltasbeeh.R.dimen.button_size;

  public static int saveButtonPaddingHorizontal = com.valmeno.digitaltasbeeh.R.dimen.save_button_padding_horizontal;

  public static int resetButtonPaddingHorizontal = com.valmeno.digitaltasbeeh.R.dimen.reset_button_padding_horizontal;

  public static int buttonPaddingVertical = com.valmeno.digitaltasbeeh.R.dimen.button_padding_vertical;

  public static int buttonGradientHeight = com.valmeno.digitaltasbeeh.R.dimen.button_gradient_height;

  public static int tapButtonSize = com.valmeno.digitaltasbeeh.R.dimen.tap_button_size;

  public static int tapButtonPaddingVertical = com.valmeno.digitaltasbeeh.R.dimen.tap_button_padding_vertical;

  public static int tapGradientHeight = com.valmeno.digitaltasbeeh.R.dimen.tap_gradient_height;
}
