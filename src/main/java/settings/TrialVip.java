/*
 * A VipOption offered as one shared INSTANCE, with nothing declared beyond it.
 */
package settings;

public final class TrialVip extends VipOption {
  public static final TrialVip INSTANCE = new TrialVip();
}
