package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class LocalizedTextDtoCompanion {
   /**
    * LocalizedTextDto is handled by LocalizedTextDTOSerializer; its static instance is returned.
    */
   public final KSerializer<LocalizedTextDto> serializer() {
      return LocalizedTextDTOSerializer.INSTANCE;
   }
}
