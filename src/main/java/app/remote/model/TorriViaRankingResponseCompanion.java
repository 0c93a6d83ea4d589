/*
 * Returns the static serializer instance that handles TorriViaRankingResponse values for every
 * caller.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class TorriViaRankingResponseCompanion {
   public final KSerializer<TorriViaRankingResponse> serializer() {
      return TorriViaRankingResponseSerializer.INSTANCE;
   }
}
