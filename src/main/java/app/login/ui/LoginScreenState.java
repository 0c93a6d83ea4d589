/*
 * Immutable login screen state with three flags: loading shown, privacy agreed and game content
 * hidden. copy$default builds a changed copy. equals, hashCode and toString all cover all three
 * fields, so two states with equal flags act as equal keys.
 */
package app.login.ui;

public final class LoginScreenState {
   public final boolean isShowLoading;
   public final boolean agreePrivacy;
   public final boolean shouldHideGameContent;

   public LoginScreenState(boolean isShowLoading, boolean agreePrivacy, boolean shouldHideGameContent) {
      this.isShowLoading = isShowLoading;
      this.agreePrivacy = agreePrivacy;
      this.shouldHideGameContent = shouldHideGameContent;
   }

   // Each set bit in mask keeps the matching field of state instead of the given value.
   public static LoginScreenState copy$default(LoginScreenState state, boolean isShowLoading, boolean agreePrivacy, boolean shouldHideGameContent, int mask) {
      // For example, mask 5 keeps isShowLoading and shouldHideGameContent from state and takes
      // agreePrivacy from the argument; mask 0 uses every argument.
      if ((mask & 1) != 0)
         isShowLoading = state.isShowLoading;
      if ((mask & 2) != 0)
         agreePrivacy = state.agreePrivacy;
      if ((mask & 4) != 0)
         shouldHideGameContent = state.shouldHideGameContent;

      return new LoginScreenState(isShowLoading, agreePrivacy, shouldHideGameContent);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LoginScreenState)) {
         return false;
      } else {
         LoginScreenState that = (LoginScreenState)other;
         if (this.isShowLoading != that.isShowLoading) {
            return false;
         } else if (this.agreePrivacy != that.agreePrivacy) {
            return false;
         } else {
            return this.shouldHideGameContent == that.shouldHideGameContent;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each flag hashes as 1231 for true or 1237 for false, and the three are combined with
      // multiplier 31; all false gives (1237*31+1237)*31+1237 = 1228341.
      return ((this.isShowLoading ? 1231 : 1237) * 31 + (this.agreePrivacy ? 1231 : 1237)) * 31 + (this.shouldHideGameContent ? 1231 : 1237);
   }

   @Override
   public final String toString() {
      return "LoginScreenState(isShowLoading=" + this.isShowLoading + ", agreePrivacy=" + this.agreePrivacy + ", shouldHideGameContent=" + this.shouldHideGameContent + ')';
   }
}
