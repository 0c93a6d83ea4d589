/*
 * Hands back the static serializer instance for PullAllDataRequest values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class PullAllDataRequestCompanion {
   public final KSerializer<PullAllDataRequest> serializer() {
      return PullAllDataRequestSerializer.INSTANCE;
   }
}
