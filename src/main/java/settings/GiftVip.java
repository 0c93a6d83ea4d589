/*
 * A VipOption with a single shared INSTANCE and no members of its own.
 */
package settings;

public final class GiftVip extends VipOption {
  public static final GiftVip INSTANCE = new GiftVip();
}
