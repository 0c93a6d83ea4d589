/*
 * Stores a Rarity as a single int, its id, and turns that int back into a Rarity through
 * Rarity.fromId when decoding.
 */
package studio.melsaro.data.model.serializer

import app.model.Rarity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RaritySerializer : KSerializer<Rarity> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Rarity", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Rarity {
        return decoder.decodeInt().let {
            // fromId returns a nullable result, so an int with no matching Rarity makes the !!
            // throw NullPointerException and stops decoding of that value.
            Rarity.fromId(it)!!
        }
    }

    override fun serialize(encoder: Encoder, value: Rarity) {
        encoder.encodeInt(value.id)
    }
}
