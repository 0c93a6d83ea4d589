/*
 * Gives callers the static serializer instance used for AcquiredChallengeDTO values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class AcquiredChallengeDTOCompanion {
   public final KSerializer<AcquiredChallengeDTO> serializer() {
      return AcquiredChallengeDTOSerializer.INSTANCE;
   }
}
