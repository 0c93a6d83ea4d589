/*
 * Hands back the static serializer instance for GetVersionResponse values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class GetVersionResponseCompanion {
   public final KSerializer<GetVersionResponse> serializer() {
      return GetVersionResponseSerializer.INSTANCE;
   }
}
