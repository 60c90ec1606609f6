/*
 * Six mutable ints set from literals; the values skip one between miscId5 and miscId6.
 */
package app.di;

public abstract class ResourceIdsMisc {
  public static int miscId1 = 2131296256;

  public static int miscId2 = 2131296257;

  public static int miscId3 = 2131296258;

  public static int miscId4 = 2131296259;

  public static int miscId5 = 2131296260;

  public static int miscId6 = 2131296262;
}
