/*
 * Returns the static serializer instance that handles ChinaGetProductResponse values for every
 * caller.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class ChinaGetProductResponseCompanion {
   public final KSerializer<ChinaGetProductResponse> serializer() {
      return ChinaGetProductResponseSerializer.INSTANCE;
   }
}
