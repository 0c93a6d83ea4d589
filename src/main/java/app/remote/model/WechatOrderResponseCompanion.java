/*
 * Hands back the static serializer instance for WechatOrderResponse values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class WechatOrderResponseCompanion {
   public final KSerializer<WechatOrderResponse> serializer() {
      return WechatOrderResponseSerializer.INSTANCE;
   }
}
