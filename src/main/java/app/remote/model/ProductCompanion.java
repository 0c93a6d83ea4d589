/*
 * Returns the shared static serializer for Product values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class ProductCompanion {
   public final KSerializer<Product> serializer() {
      return ProductSerializer.INSTANCE;
   }
}
