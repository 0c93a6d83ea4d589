/*
 * Returns the static serializer instance that handles TorriViaParticipationDTO values for every
 * caller.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class TorriViaParticipationDTOCompanion {
   public final KSerializer<TorriViaParticipationDTO> serializer() {
      return TorriViaParticipationDTOSerializer.INSTANCE;
   }
}
