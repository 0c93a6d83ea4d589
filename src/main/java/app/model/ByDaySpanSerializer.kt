/*
 * Serializes ByDaySpan as a structure with one optional Int element named "days", written by hand
 * in the shape of plugin-generated code; the file-level suppression lets it use the internal
 * GeneratedSerializer and PluginGeneratedSerialDescriptor types. Encoding treats -1 as the default
 * and leaves it out unless the format asks for defaults. Decoding records in a bit mask whether
 * "days" arrived and builds ByDaySpan() when it did not.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ByDaySpanSerializer : GeneratedSerializer<ByDaySpan> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ByDaySpan", this, 1
    ).apply {
        // Passing true marks "days" as optional, so the decoder accepts input that lacks it rather
        // than failing.
        addElement(
            "days",
            true
        )
    }

    override fun typeParametersSerializers() = arrayOf<KSerializer<*>>()

    override fun childSerializers() = arrayOf<KSerializer<*>>(
        Int.serializer()
    )

    override fun serialize(encoder: Encoder, value: ByDaySpan) {
        val structureEncoder = encoder.beginStructure(descriptor)
        // For example, days = 3 is always written, while days = -1 is omitted when the format
        // skips defaults.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 0) || value.days != -1) {

            structureEncoder.encodeIntElement(descriptor, 0, value.days)
        }
        // 结束 Structure 序列化
        structureEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ByDaySpan {
        val compositeInput = decoder.beginStructure(descriptor)
        var _bitMask0 = 0
        var days = 0
        // Sequential mode means the format supplies every element in declaration order, so index 0
        // is read directly without the lookup loop.
        if (compositeInput.decodeSequentially()) {
            days = compositeInput.decodeIntElement(descriptor, 0)
            _bitMask0 = _bitMask0 or (1 shl 0)
        } else {
            L@ while (true) {
                // Any index other than 0 is rejected, so input with extra fields throws
                // UnknownFieldException.
                when (val index = compositeInput.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@L
                    0 -> {
                        days = compositeInput.decodeIntElement(descriptor, 0)
                        _bitMask0 = _bitMask0 or (1 shl 0)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the result is built, so the format can validate the end
        // of the input.
        compositeInput.endStructure(descriptor)
        // A missing "days" element falls back to the default value
        return if (_bitMask0.and(1) == 0) ByDaySpan() else ByDaySpan(days)
    }
}
