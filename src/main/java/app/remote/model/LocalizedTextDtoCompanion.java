package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class LocalizedTextDtoCompanion {
   /**
    * LocalizedTextDTO is handled by LocalizedTextDTOSerializer; its static instance is returned.
    */
   public final KSerializer<LocalizedTextDTO> serializer() {
      return LocalizedTextDTOSerializer.INSTANCE;
   }
}
