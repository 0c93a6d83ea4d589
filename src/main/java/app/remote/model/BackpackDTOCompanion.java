/*
 * Returns the shared static serializer for BackpackDTO values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class BackpackDTOCompanion {
   public final KSerializer<BackpackDTO> serializer() {
      return BackpackDTOSerializer.INSTANCE;
   }
}
