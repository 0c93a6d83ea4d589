/*
 * Hands back the static serializer instance for PushAllDataRequest values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class PushAllDataRequestCompanion {
   public final KSerializer<PushAllDataRequest> serializer() {
      return PushAllDataRequestSerializer.INSTANCE;
   }
}
