/*
 * Stores a VipType as the string from its toString and decodes that string by enum constant name
 * through valueOf.
 */
package studio.melsaro.data.model.serializer

import app.model.VipType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VipTypeSerializer : KSerializer<VipType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("VipTypeSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): VipType {
        // valueOf needs the exact constant name, so the round trip holds only while toString
        // returns that name; an unknown string throws IllegalArgumentException.
        return VipType.valueOf(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: VipType) {
        encoder.encodeString(value.toString())
    }

}
