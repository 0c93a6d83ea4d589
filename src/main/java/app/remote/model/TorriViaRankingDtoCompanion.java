package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class TorriViaRankingDtoCompanion {
   /**
    * TorriViaRankingDto is handled by the static TorriViaRankingDTOSerializer instance.
    */
   public final KSerializer<TorriViaRankingDto> serializer() {
      return TorriViaRankingDTOSerializer.INSTANCE;
   }
}
