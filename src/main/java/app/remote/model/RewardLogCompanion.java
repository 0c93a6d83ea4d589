/*
 * Returns the static RewardLogDTOSerializer instance as the serializer for RewardLog values.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class RewardLogCompanion {
   public final KSerializer<RewardLog> serializer() {
      return RewardLogDTOSerializer.INSTANCE;
   }
}
