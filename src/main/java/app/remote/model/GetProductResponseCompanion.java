/*
 * Hands back the static serializer instance for GetProductResponse values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class GetProductResponseCompanion {
   public final KSerializer<GetProductResponse> serializer() {
      return GetProductResponseSerializer.INSTANCE;
   }
}
