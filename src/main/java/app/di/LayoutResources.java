/*
 * Two mutable ints set from literals; any code may reassign either.
 */
package app.di;

public abstract class LayoutResources {
  public static int layout1 = 2130903040;

  public static int layout2 = 2130903041;
}
