/*
 * Table indexed by AuthType ordinal, holding 1 at index 0, 2 at index 1 and 0 elsewhere.
 */
package app.payment;

public abstract class AuthTypeMapping {
   public static final int[] $SwitchMap$app$payment$AuthType;

   // Maps auth type ordinals to switch case labels.
   static {
      int[] map = new int[AuthType.values().length];
      // If a NoSuchFieldError is thrown, that slot stays 0 and class initialization still
      // completes.
      try {
         AuthType type = AuthType.LoginAuth;
         map[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         AuthType type = AuthType.LoginAuth;
         map[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$payment$AuthType = map;
   }
}
