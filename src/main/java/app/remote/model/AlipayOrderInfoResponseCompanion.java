/*
 * Returns the single static serializer that encodes and decodes AlipayOrderInfoResponse values.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class AlipayOrderInfoResponseCompanion {
   public final KSerializer<AlipayOrderInfoResponse> serializer() {
      return AlipayOrderInfoResponseSerializer.INSTANCE;
   }
}
