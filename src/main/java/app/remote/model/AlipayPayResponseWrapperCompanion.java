/*
 * Returns the static serializer instance that handles AlipayPayResponseWrapper values for every
 * caller.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class AlipayPayResponseWrapperCompanion {
   public final KSerializer<AlipayPayResponseWrapper> serializer() {
      return AlipayPayResponseWrapperSerializer.INSTANCE;
   }
}
