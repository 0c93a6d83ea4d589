/*
 * Reads and writes TokenDTO, a content string and an expiresIn number, by hand through
 * kotlinx.serialization. deserialize records which of the two elements arrived in a bit mask and
 * rejects input that lacks either one. serialize writes both in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TokenDTOSerializer : GeneratedSerializer<TokenDTO> {
    /**
     * content is index 0 and expiresIn is index 1. Passing false makes both required, which is why
     * the full mask checked below is 3.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.TokenDTO", this, 2).apply {
            addElement("content", false)
            addElement("expiresIn", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        LongSerializer,
    )

    override fun deserialize(decoder: Decoder): TokenDTO {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var string: String? = null
        var long = 0L
        // Bit mask of the elements that were read
        var seen: Int
        // In sequential mode both elements arrive in order, so seen is set straight to 3, with
        // bits 0 and 1 set.
        if (composite.decodeSequentially()) {
            string = composite.decodeStringElement(descriptor, 0)
            long = composite.decodeLongElement(descriptor, 1)
            seen = 3
        } else {
            seen = 0
            var loop = true
            while (loop) {
                // Any index other than 0, 1 or DECODE_DONE throws UnknownFieldException. A
                // repeated key is read again, and the last value is kept.
                when (val i = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        loop = false
                    }

                    0 -> {
                        string = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        long = composite.decodeLongElement(descriptor, 1)
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
        }
        composite.endStructure(descriptor)
        // throwMissingFieldException compares seen with the full mask 3 and reports the elements
        // that are absent. For example, input with only content gives seen = 1, so it throws for
        // expiresIn. Passing this check means string was assigned, so the !! below cannot fail.
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        return TokenDTO(
            content = string!!,
            expiresIn = long,
        )
    }

    /**
     * Writes content, then expiresIn, under their indices and closes the structure. Both values
     * are non-null, so no null handling is needed.
     */
    override fun serialize(encoder: Encoder, value: TokenDTO) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.content)
        composite.encodeLongElement(descriptor, 1, value.expiresIn)
        composite.endStructure(descriptor)
    }
}
