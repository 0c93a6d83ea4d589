/*
 * Converts OwnedCharacterCustomizationKey to and from any kotlinx.serialization format as a
 * two-element structure: id as a Long at index 0 and characterId as a String at index 1. The
 * descriptor names the elements, childSerializers gives the serializer for each index, and
 * deserialize and serialize call the typed element methods with those same indices. Decoding reads
 * the elements either in fixed order or by asking the decoder for each index. It records each
 * decoded element in a bit mask and throws MissingFieldException if either element never arrived.
 * The file-level suppression lets it compile against internal kotlinx.serialization classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object OwnedCharacterCustomizationKeySerializer : GeneratedSerializer<OwnedCharacterCustomizationKey> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.OwnedCharacterCustomizationKey", this, 2).apply {
            addElement("id", isOptional = false)
            addElement("characterId", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): OwnedCharacterCustomizationKey {
        val composite = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were decoded
        var seen = 0
        var id = 0L
        var characterId: String? = null

        // This is true only for decoders that supply every element in index order, so both
        // elements are read directly and the mask is set to 0x3 (bits 0 and 1) without any
        // per-element checks.
        if (composite.decodeSequentially()) {
            id = composite.decodeLongElement(descriptor, 0)
            characterId = composite.decodeStringElement(descriptor, 1)
            seen = 0x3
        } else {
            var done = true
            while (done) {
                val index = composite.decodeElementIndex(descriptor)
                // -1 is the decoder's end-of-structure signal and clears the loop flag. Any index
                // other than 0 or 1 throws.
                when (index) {
                    -1 -> done = false
                    0 -> {
                        id = composite.decodeLongElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        characterId = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // For JSON input {"id":5}, the mask is 0x1, so this check passes and the next one throws
        // for characterId.
        if ((seen and 0x1) == 0) throw MissingFieldException("id")
        if ((seen and 0x2) == 0) throw MissingFieldException("characterId")
        // Constructor order is id, characterId, the element order. Keep these
        // arguments in this order.
        return OwnedCharacterCustomizationKey(
            id,
            characterId!!
        )
    }

    /**
     * Writes both elements in index order. Formats that write names take them from the descriptor.
     */
    override fun serialize(encoder: Encoder, value: OwnedCharacterCustomizationKey) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.characterId)
        composite.endStructure(descriptor)
    }
}
