/*
 * Hands back the static serializer instance for TorriViaDamageLogDTO values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class TorriViaDamageLogDTOCompanion {
   public final KSerializer<TorriViaDamageLogDTO> serializer() {
      return TorriViaDamageLogDTOSerializer.INSTANCE;
   }
}
