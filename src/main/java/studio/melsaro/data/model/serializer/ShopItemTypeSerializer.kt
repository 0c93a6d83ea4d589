/*
 * Stores a Difficulty as its integer id and decodes the ints 0 to 6 back into seven fixed
 * Difficulty constants through an explicit table.
 */
package studio.melsaro.data.model.serializer

import app.model.Difficulty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ShopItemTypeSerializer : KSerializer<Difficulty> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ShopItemType", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Difficulty) {
        encoder.encodeInt(value.id)
    }

    override fun deserialize(decoder: Decoder): Difficulty {
        // Decoding uses this hard-coded table, not the id property, so a round trip holds only
        // while each constant's id equals its number here; for example 3 decodes to Bottom, and
        // any int outside 0 to 6 throws NullPointerException.
        return when (decoder.decodeInt()) {
            0 -> Difficulty.Consumables
            1 -> Difficulty.Headwear
            2 -> Difficulty.Top
            3 -> Difficulty.Bottom
            4 -> Difficulty.Back
            5 -> Difficulty.LeftHand
            6 -> Difficulty.RightHand
            else -> throw NullPointerException()
        }
    }
}
