/*
 * Two mutable ints set from literals; their values are not consecutive.
 */
package app.di;

public abstract class ResourceIdsOther {
  public static int otherId1 = 2131689472;

  public static int otherId2 = 2131689477;
}
