/*
 * Returns the static CharacterDtoSerializer instance as the serializer for CharacterDTO values.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class CharacterDTOCompanion {
   public final KSerializer<CharacterDTO> serializer() {
      return CharacterDtoSerializer.INSTANCE;
   }
}
