/*
 * Reads and writes ByTotalDays as a structure with one required Int element, days, through
 * kotlinx.serialization. Decoding records whether days was present in a one-bit mask passed to the
 * ByTotalDays constructor, and encoding always writes days.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ByTotalDaysSerializer : GeneratedSerializer<ByTotalDays> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ByTotalDays", this, 1).apply {
            addElement("days", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer())
    }

    override fun deserialize(decoder: Decoder): ByTotalDays {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // bit mask of the elements that were read
        var bits = 0
        var days: Int = 0
        // The sequential path reads index 0 directly and sets bits to 1; the loop path sets it
        // only if the format reports index 0, so an input without days leaves both bits and days
        // at 0.
        if (compositeDecoder.decodeSequentially()) {
            days = compositeDecoder.decodeIntElement(descriptor, 0)
            bits = 1
        } else {
            var done = false
            while (!done) {
                // Any index other than -1 (end) or 0 throws UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> done = true
                    0 -> {
                        days = compositeDecoder.decodeIntElement(descriptor, 0)
                        bits = bits or 1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return ByTotalDays(bits, days)
    }

    override fun serialize(encoder: Encoder, value: ByTotalDays) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // days is written unconditionally, so a value of 0 still appears in the output.
        compositeEncoder.encodeIntElement(descriptor, 0, value.days)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
