/*
 * Hands back the static serializer instance for RefreshTokenRequest values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class RefreshTokenRequestCompanion {
   public final KSerializer<RefreshTokenRequest> serializer() {
      return RefreshTokenRequestSerializer.INSTANCE;
   }
}
