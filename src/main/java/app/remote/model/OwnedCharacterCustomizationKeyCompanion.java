/*
 * Returns the static serializer instance used for OwnedCharacterCustomizationKey values on every
 * call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class OwnedCharacterCustomizationKeyCompanion {
   public final KSerializer<OwnedCharacterCustomizationKey> serializer() {
      return OwnedCharacterCustomizationKeySerializer.INSTANCE;
   }
}
