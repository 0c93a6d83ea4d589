/*
 * A singleton SettingScreenKt entry. Its title and description return n9.b_2.C applied to the
 * forever_vip and forever_vip_desc string ids, and its footer returns null. Every method casts the
 * composer to e1.u_2 and places its work between d0, called with a number unique to that method,
 * and p(false).
 */
package settings;

import studio.galvelio.melsaro.R;

public final class ForeverVip extends SettingScreenKt {
  public static final ForeverVip INSTANCE = new ForeverVip();

  @Override
  public final String title(e1.p_2 composer) {
    e1.u_2 c = (e1.u_2) composer;
    c.d0(-1109890836);
    String s = n9.b_2.C(c, R.string.forever_vip);
    c.p(false);
    return s;
  }

  @Override
  public final String description(e1.p_2 composer) {
    e1.u_2 c = (e1.u_2) composer;
    c.d0(-1378732608);
    String s = n9.b_2.C(c, R.string.forever_vip_desc);
    c.p(false);
    return s;
  }

  @Override
  public final String footer(e1.p_2 composer) {
    e1.u_2 c = (e1.u_2) composer;
    c.d0(1009430336);
    c.p(false);
    return null;
  }

  /**
   * Any ForeverVip equals any other, which fits the fixed hash 153754590, so extra instances
   * behave like INSTANCE.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ForeverVip)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return 153754590;
  }

  @Override
  public final String toString() {
    return "ForeverVip";
  }
}
