/*
 * A VipOption with one shared instance, INSTANCE, and no members of its own.
 */
package settings;

public final class ExpiredVip extends VipOption {
  public static final ExpiredVip INSTANCE = new ExpiredVip();
}
