/*
 * Returns the shared static serializer for LoginResponse values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class LoginResponseCompanion {
   public final KSerializer<LoginResponse> serializer() {
      return LoginResponseSerializer.INSTANCE;
   }
}
