/*
 * Holds one shared float constant, DEFAULT_SIZE, set to 44.
 */
package settings;

public abstract class Dimens {
  public static final float DEFAULT_SIZE = 44f;
}
