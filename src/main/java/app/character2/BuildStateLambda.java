/*
 * Builds a CharacterCustomizationScreenState from four inputs: a TextFieldValue, an int selection,
 * a GameCharacter and an ImmutableList. The five-argument invoke copies its arguments into a fresh
 * instance and runs invokeSuspend on it at once. invokeSuspend reads those fields and returns the
 * new state without suspending.
 */
package app.character2;

import androidx.compose.ui.text.input.TextFieldValue;

import app.model.GameCharacter;

import kotlinx.collections.immutable.ImmutableList;

import fc.h0_2;

import vc.s_2;

public final class BuildStateLambda extends lc.i_2 implements s_2 {
   public TextFieldValue source;
   public int mode;
   public GameCharacter pageKey;
   public ImmutableList pageInfo;

   public BuildStateLambda(int arity, jc.c_2 completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object source, Object mode, Object pageKey, Object pageInfo, Object completion) {
      TextFieldValue holder = (TextFieldValue)source;
      int modeValue = ((Number)mode).intValue();
      GameCharacter character = (GameCharacter)pageKey;
      ImmutableList colorPicker = (ImmutableList)pageInfo;
      jc.c_2 continuation = (jc.c_2)completion;
      // A new instance is made for each call, so a later call never overwrites the receiver's
      // fields.
      BuildStateLambda lambda = new BuildStateLambda(5, continuation);
      lambda.source = holder;
      lambda.mode = modeValue;
      lambda.pageKey = character;
      lambda.pageInfo = colorPicker;
      return lambda.invokeSuspend(h0_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      TextFieldValue source = this.source;
      int mode = this.mode;
      GameCharacter character = this.pageKey;
      ImmutableList colorPicker = this.pageInfo;
      kc.a_2 suspended = kc.a_2.COROUTINE_SUSPENDED;
      n9.d_2.x(result);
      // -1 means nothing is selected
      Integer selected;
      // For example, mode 3 gives selected 3, while mode -1 gives null.
      if (mode == -1) {
         selected = null;
      } else {
         selected = mode;
      }

      long gemstone = character.gemstone;
      // The gemstone count is boxed from a primitive long, so a state built here always has a
      // non-null gemstone.
      Long boxedGemstone = gemstone;
      String characterId = character.characterId;
      return new CharacterCustomizationScreenState(source, selected, character, colorPicker, boxedGemstone, characterId);
   }
}
