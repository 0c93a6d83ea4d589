/*
 * Returns the static OwnedCharacterCustomizationDtoSerializer instance as the serializer for
 * OwnedCharacterCustomizationDTO values.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class OwnedCharacterCustomizationDTOCompanion {
   public final KSerializer<OwnedCharacterCustomizationDTO> serializer() {
      return OwnedCharacterCustomizationDtoSerializer.INSTANCE;
   }
}
