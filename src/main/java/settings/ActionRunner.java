/*
 * Wraps one vc.a_2 action as another vc.a_2. Its invoke runs the wrapped action once and returns
 * fc.h0_2.a, whatever value variant holds.
 */
package settings;

public final class ActionRunner implements vc.a_2 {
  public final int variant;
  public final vc.a_2 action;

  public ActionRunner(int variant, vc.a_2 action) {
    this.variant = variant;
    this.action = action;
  }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0:
        {
          action.invoke();
          return fc.h0_2.a;
        }
      default:
        {
          action.invoke();
          return fc.h0_2.a;
        }
    }
  }
}
