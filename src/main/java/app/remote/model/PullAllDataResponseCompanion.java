/*
 * Hands back the static serializer instance for PullAllDataResponse values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class PullAllDataResponseCompanion {
   public final KSerializer<PullAllDataResponse> serializer() {
      return PullAllDataResponseSerializer.INSTANCE;
   }
}
