/*
 * Hands back the static serializer instance for AlipayPayResponse values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class AlipayPayResponseCompanion {
   public final KSerializer<AlipayPayResponse> serializer() {
      return AlipayPayResponseSerializer.INSTANCE;
   }
}
