/*
 * Hands back the static serializer instance for RefreshTokenResponse values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class RefreshTokenResponseCompanion {
   public final KSerializer<RefreshTokenResponse> serializer() {
      return RefreshTokenResponseSerializer.INSTANCE;
   }
}
