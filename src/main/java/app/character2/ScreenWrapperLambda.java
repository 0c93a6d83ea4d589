/*
 * Holds every argument of one CharacterCustomizationContent call, including the screen state,
 * modifier and callbacks, so the call can be made again later with the same values. invoke
 * forwards them in constructor order, ending with the defaults mask.
 */
package app.character2;

import e1.v_2;

import fc.h0_2;

import s1.r_2;

import vc.a_2;
import vc.l_2;
import vc.p_2;

public final class ScreenWrapperLambda implements p_2 {
   public final a_2 callback0;
   public final a_2 callback1;
   public final int changed;
   public final int defaults;
   public final a_2 callback2;
   public final l_2 function1;
   public final l_2 function0;
   public final CharacterCustomizationScreenState state;
   public final r_2 modifier;
   public final l_2 function2;

   public ScreenWrapperLambda(a_2 callback0, a_2 callback1, l_2 function0, l_2 function1, a_2 callback2, l_2 function2, CharacterCustomizationScreenState state, r_2 modifier, int changed, int defaults) {
      this.callback0 = callback0;
      this.callback1 = callback1;
      this.function0 = function0;
      this.function1 = function1;
      this.callback2 = callback2;
      this.function2 = function2;
      this.state = state;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      e1.p_2 composerBase = (e1.p_2)composer;
      // The stored changed flags get bit 0 set before going through v_2.K, so 6 becomes 7 and 7
      // stays 7.
      int updatedChanged = v_2.K(this.changed | 1);
      CharacterCustomizationUi.CharacterCustomizationContent(this.callback0, this.callback1, this.function0, this.function1, this.callback2, this.function2, this.state, this.modifier, composerBase, updatedChanged, this.defaults);
      return h0_2.a;
   }
}
