/*
 * Captures sixteen values and, when invoked, passes them to one of two composables. The
 * constructor used fixes variant: the SettingState one sets 0, and invoke then calls
 * SettingScreenKt.SettingScreen; the ContentState one sets 1, and invoke then calls
 * ContentKt.Content. Several fields are typed loosely, as fc.f_2 or Object, so one class can hold
 * both argument sets, and invoke casts them back to the types its variant's constructor took.
 */
package settings;

import app.content.ContentKt;
import app.content.ContentState;
import app.navigation.NavActionFunction;

// Calls the captured composable again with the same arguments.
public final class VipContentBuilder implements vc.p_2 {
  /**
   * Set to 0 only by the SettingState constructor and to 1 only by the ContentState one; invoke
   * switches on it.
   */
  public final int variant;
  public final vc.a_2 firstAction;
  public final vc.a_2 secondAction;
  public final vc.a_2 thirdAction;
  public final vc.a_2 fourthAction;
  /**
   * The handler fields hold different types per variant: firstHandler is vc.a_2 in variant 0 and
   * vc.l_2 in variant 1, secondHandler is NavActionFunction or vc.l_2, and thirdHandler is vc.q_2
   * or vc.p_2.
   */
  public final fc.f_2 firstHandler;
  public final vc.p_2 binaryAction;
  public final vc.a_2 fifthAction;
  public final vc.a_2 sixthAction;
  public final fc.f_2 secondHandler;
  public final vc.a_2 seventhAction;
  public final vc.a_2 eighthAction;
  public final fc.f_2 thirdHandler;
  public final vc.a_2 ninthAction;
  public final vc.a_2 tenthAction;
  /**
   * Holds an s1.r_2 modifier in variant 0 and a ContentState in variant 1; state likewise holds
   * SettingState or d1.b_2.
   */
  public final Object subject;
  public final Object state;

  /**
   * Builds the variant-1 form, storing its arguments in the same order ContentKt.Content takes
   * them.
   */
  public VipContentBuilder(vc.a_2 firstAction, vc.a_2 secondAction, vc.a_2 thirdAction, vc.a_2 fourthAction,
      vc.l_2 firstHandler, vc.p_2 binaryAction, vc.a_2 fifthAction, vc.a_2 sixthAction, vc.l_2 secondHandler,
      vc.a_2 seventhAction, vc.a_2 eighthAction, vc.p_2 thirdHandler, vc.a_2 ninthAction, vc.a_2 tenthAction,
      ContentState subject, d1.b_2 state, int changed) {
    variant = 1;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.firstHandler = firstHandler;
    this.binaryAction = binaryAction;
    this.fifthAction = fifthAction;
    this.sixthAction = sixthAction;
    this.secondHandler = secondHandler;
    this.seventhAction = seventhAction;
    this.eighthAction = eighthAction;
    this.thirdHandler = thirdHandler;
    this.ninthAction = ninthAction;
    this.tenthAction = tenthAction;
    this.subject = subject;
    this.state = state;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (variant) {
      case 0:
        {
          // These casts hold because only the SettingState constructor sets variant 0, and it
          // stores exactly these types.
          NavActionFunction secondHandler = (NavActionFunction) this.secondHandler;
          vc.a_2 firstHandler = (vc.a_2) this.firstHandler;
          vc.q_2 thirdHandler = (vc.q_2) this.thirdHandler;
          s1.r_2 modifier = (s1.r_2) subject;
          SettingState state = (SettingState) this.state;
          e1.p_2 composer = (e1.p_2) composerArg;
          // changed is computed as e1.v_2.K(1) on each call rather than read from a field.
          int changed = e1.v_2.K(1);
          // Passes the captured values in the same order the variant-0 constructor took them, so
          // the positions line up one to one.
          SettingScreenKt.SettingScreen(firstAction, secondAction, thirdAction, fourthAction, binaryAction,
              fifthAction, sixthAction, seventhAction, eighthAction, ninthAction, secondHandler, tenthAction,
              firstHandler, thirdHandler, modifier, state, composer, changed);
          break;
        }
      default:
        {
          // Variant 1 casts back to the vc.l_2, vc.p_2, ContentState and d1.b_2 types its
          // constructor accepted.
          vc.l_2 firstHandler = (vc.l_2) this.firstHandler;
          vc.l_2 secondHandler = (vc.l_2) this.secondHandler;
          vc.p_2 thirdHandler = (vc.p_2) this.thirdHandler;
          ContentState contentState = (ContentState) subject;
          d1.b_2 state = (d1.b_2) this.state;
          e1.p_2 composer = (e1.p_2) composerArg;
          int changed = e1.v_2.K(1);
          ContentKt.Content(firstAction, secondAction, thirdAction, fourthAction, firstHandler, binaryAction,
              fifthAction, sixthAction, secondHandler, seventhAction, eighthAction, thirdHandler, ninthAction,
              tenthAction, contentState, state, composer, changed);
          break;
        }
    }
    return fc.h0_2.a;
  }

  /**
   * Builds the variant-0 form for SettingScreenKt.SettingScreen; the modifier goes into subject
   * and the SettingState into state.
   */
  public VipContentBuilder(vc.a_2 firstAction, vc.a_2 secondAction, vc.a_2 thirdAction, vc.a_2 fourthAction,
      vc.p_2 binaryAction, vc.a_2 fifthAction, vc.a_2 sixthAction, vc.a_2 seventhAction, vc.a_2 eighthAction,
      vc.a_2 ninthAction, NavActionFunction secondHandler, vc.a_2 tenthAction, vc.a_2 firstHandler,
      vc.q_2 thirdHandler, s1.r_2 subject, SettingState state, int changed) {
    variant = 0;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.binaryAction = binaryAction;
    this.fifthAction = fifthAction;
    this.sixthAction = sixthAction;
    this.seventhAction = seventhAction;
    this.eighthAction = eighthAction;
    this.ninthAction = ninthAction;
    this.secondHandler = secondHandler;
    this.tenthAction = tenthAction;
    this.firstHandler = firstHandler;
    this.thirdHandler = thirdHandler;
    this.subject = subject;
    this.state = state;
  }
}
