/*
 * Stores a java.util.UUID as its standard hyphenated string and parses it back with
 * UUID.fromString.
 */
package studio.melsaro.data.model.serializer

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UUIDSerializer : KSerializer<UUID> {
    override val descriptor = PrimitiveSerialDescriptor(
        "UUIDSerializer", PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): UUID {
        // UUID.fromString throws IllegalArgumentException for a string that is not in UUID form,
        // so malformed input fails decoding.
        return UUID.fromString(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: UUID) {
        encoder.encodeString(value.toString())
    }
}
