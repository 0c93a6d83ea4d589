/*
 * Converts TorriViaBadgeKey to and from any kotlinx.serialization format as a two-element
 * structure holding a Long and a String. The descriptor fixes the element names and their order.
 * When the decoder allows sequential decoding, deserialize reads both elements in that order.
 * Otherwise it loops over element indexes until the decoder reports -1, and then builds the key.
 * serialize writes the two elements in the same order, and the file-level suppression lets the
 * code use the library's internal GeneratedSerializer and built-in serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Reads and writes TorriViaBadgeKey as two elements: id at index 0 and characterId at index
 * 1. These indexes are shared by the descriptor, childSerializers, deserialize and serialize, so
 * they must change together.
 */
object TorriViaBadgeKeySerializer : GeneratedSerializer<TorriViaBadgeKey> {
    /**
     * The serial name is the string that formats see, not this file's package name. The 2 is the
     * element count and must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.TorriViaBadgeKey", this, 2).apply {
            // false marks each element as required, with no default value.
            addElement("id", false)
            addElement("characterId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): TorriViaBadgeKey {
        val composite = decoder.beginStructure(descriptor)
        var badgeId = 0L
        var characterId: String? = null
        // bit mask of the elements that were read
        var seen = 0
        if (composite.decodeSequentially()) { // sequential decoding protocol
            badgeId = composite.decodeLongElement(descriptor, 0)
            characterId = composite.decodeStringElement(descriptor, 1)
            // 3 is 1 or 2, so both elements are marked as read.
            seen = 3
        } else {
            // The loop runs while done is true, and the decoder's -1, meaning end of structure,
            // sets it false.
            var done = true
            while (done) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> done = false
                    0 -> {
                        badgeId = composite.decodeLongElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        characterId = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure comes after every read and before the key is built. An id that never
        // arrived stays 0L, while a missing characterId makes the !! below throw.
        composite.endStructure(descriptor)
        // The constructor takes (id, characterId), the descriptor order.
        return TorriViaBadgeKey(badgeId, characterId!!)
    }

    override fun serialize(encoder: Encoder, value: TorriViaBadgeKey) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.characterId)
        composite.endStructure(descriptor)
    }
}
