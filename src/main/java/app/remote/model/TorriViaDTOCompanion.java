package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class TorriViaDTOCompanion {
   /**
    * Each call yields the same static TorriViaDTO serializer field value.
    */
   public final KSerializer<TorriViaDTO> serializer() {
      return TorriViaDTOSerializer.INSTANCE;
   }
}
