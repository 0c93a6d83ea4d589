/*
 * Gives callers the ShopItemEntitySerializer singleton as the serializer for ShopItemEntity.
 */
package app.data.entity;

import kotlinx.serialization.KSerializer;

public final class ShopItemSerializerHolder {
   public final KSerializer<ShopItemEntity> serializer() {
      return ShopItemEntitySerializer.INSTANCE;
   }
}
