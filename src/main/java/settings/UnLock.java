/*
 * A singleton SettingScreenKt entry whose title, description and footer return n9.b_2.C applied to
 * unlock_vip, unlock_vip_subtitle and unlock_vip_click_to_know_more. Every method casts the
 * composer to e1.u_2 and places its lookup between d0, called with a number unique to that method,
 * and p(false).
 */
package settings;

import studio.galvelio.melsaro.R;

public final class UnLock extends SettingScreenKt {
  public static final UnLock INSTANCE = new UnLock();

  @Override
  public final String title(e1.p_2 composer) {
    e1.u_2 c = (e1.u_2) composer;
    c.d0(1598256922);
    String s = n9.b_2.C(c, R.string.unlock_vip);
    c.p(false);
    return s;
  }

  @Override
  public final String description(e1.p_2 composer) {
    e1.u_2 c = (e1.u_2) composer;
    c.d0(606916078);
    String s = n9.b_2.C(c, R.string.unlock_vip_subtitle);
    c.p(false);
    return s;
  }

  @Override
  public final String footer(e1.p_2 composer) {
    e1.u_2 c = (e1.u_2) composer;
    c.d0(951977838);
    String s = n9.b_2.C(c, R.string.unlock_vip_click_to_know_more);
    c.p(false);
    return s;
  }

  /**
   * All UnLock instances compare equal, which fits the fixed hash -449302004.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UnLock)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return -449302004;
  }

  @Override
  public final String toString() {
    return "UnLock";
  }
}
