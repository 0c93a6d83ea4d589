/*
 * Encodes and decodes DaysPerMonth as a structure with a single optional Int element,
 * totalDayCount. Decoding reads that element either in order, when the decoder supports sequential
 * reading, or through an index loop. It records in bit 0 of a mask whether the element arrived,
 * then passes the mask and the value to DaysPerMonth's two-argument constructor. Encoding leaves
 * the element out when it equals 1, unless the format asks for default values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Generated serializer for [DaysPerMonth]. */
object DaysPerMonthSerializer : GeneratedSerializer<DaysPerMonth> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("DaysPerMonth", this, 1).apply {
            // The true flag marks the element optional, so input that omits this key still
            // decodes.
            addElement("totalDayCount", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer
        )
    }

    override fun deserialize(decoder: Decoder): DaysPerMonth {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seenMask0: Int=0
        var value_0: Int
        if (compositeDecoder.decodeSequentially()) {
            value_0 = compositeDecoder.decodeIntElement(descriptor, 0)
            seenMask0 = seenMask0 or 1
        } else {
            // If the key never appears, 0 is kept as the value and the mask passed on stays 0.
            value_0=0
            var loopFlag = true
            while (loopFlag) {
                // Any index other than 0 or DECODE_DONE throws UnknownFieldException, so
                // unexpected keys are rejected rather than skipped.
                when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loopFlag = false
                    0 -> {
                        value_0 = compositeDecoder.decodeIntElement(descriptor, 0)
                        seenMask0 = seenMask0 or 1
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return DaysPerMonth(
            seenMask0,
            value_0
        )
    }

    override fun serialize(encoder: Encoder, value: DaysPerMonth) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val self = value
        // For example, a totalDayCount of 30 is always written, while 1 is written only when
        // shouldEncodeElementDefault returns true.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) ||
            self.totalDayCount != 1
        ) {
            compositeEncoder.encodeIntElement(descriptor, 0, self.totalDayCount)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
