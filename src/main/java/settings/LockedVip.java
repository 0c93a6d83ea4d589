/*
 * A VipOption reached through its one shared INSTANCE, declaring no members of its own.
 */
package settings;

public final class LockedVip extends VipOption {
  public static final LockedVip INSTANCE = new LockedVip();
}
