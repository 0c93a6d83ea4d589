/*
 * Returns the shared static serializer for OrderRequest values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class OrderRequestCompanion {
   public final KSerializer<OrderRequest> serializer() {
      return OrderRequestSerializer.INSTANCE;
   }
}
