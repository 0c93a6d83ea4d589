/*
 * Hands back the static serializer instance for PushAllDataResponse values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class PushAllDataResponseCompanion {
   public final KSerializer<PushAllDataResponse> serializer() {
      return PushAllDataResponseSerializer.INSTANCE;
   }
}
