/*
 * Hands back the static serializer instance for WechatLoginRequest values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class WechatLoginRequestCompanion {
   public final KSerializer<WechatLoginRequest> serializer() {
      return WechatLoginRequestSerializer.INSTANCE;
   }
}
