/*
 * A VipOption with four separate shared instances, INSTANCE_A through INSTANCE_D, and no members
 * of its own.
 */
package settings;

public final class VipPlanSet extends VipOption {
  public static final VipPlanSet INSTANCE_A = new VipPlanSet();
  public static final VipPlanSet INSTANCE_B = new VipPlanSet();
  public static final VipPlanSet INSTANCE_C = new VipPlanSet();
  public static final VipPlanSet INSTANCE_D = new VipPlanSet();
}
