/*
 * Returns the shared static serializer for OwnedBadgeDTO values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class OwnedBadgeDTOCompanion {
   public final KSerializer<OwnedBadgeDTO> serializer() {
      return OwnedBadgeDTOSerializer.INSTANCE;
   }
}
