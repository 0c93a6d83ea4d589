/*
 * Serializes LeveUpScreenState with kotlinx.serialization through a fixed five-element descriptor
 * of two ints and three floats. Decoding reads the elements either in index order or by asking the
 * decoder for each index, and tracks the ones it sees in a bit mask. If any element is missing,
 * decoding throws. Encoding delegates to the state class's internal write method, and the
 * file-level suppression is what allows that internal call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

import studio.melsaro.data.model.LeveUpScreenState

@OptIn(InternalSerializationApi::class)
object LeveUpScreenStateSerializer : GeneratedSerializer<LeveUpScreenState> {
    /**
     * The order matches the descriptor indexes: 0 and 1 are ints, and 2 to 4 are floats.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(IntSerializer, IntSerializer, FloatSerializer, FloatSerializer, FloatSerializer)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.model.LeveUpScreenState", this, 5).apply {
            addElement("fromLevel", false)
            addElement("toLevel", false)
            addElement("strength", false)
            addElement("intelligence", false)
            addElement("agility", false)
        }

    override fun deserialize(decoder: Decoder): LeveUpScreenState {
        // These zero values are placeholders and are never returned, because any element left
        // unread makes the mask check throw.
        var fromLevel = 0
        var toLevel = 0
        var strength = 0.0F
        var intelligence = 0.0F
        var agility = 0.0F
        // Bit mask of the elements that were read
        var seen = 0

        val descriptor: SerialDescriptor = descriptor
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)

        // When the format guarantees ordered, complete input, all five elements are read by index
        // without a loop, and the mask is set to 31, which is binary 11111.
        if (dec.decodeSequentially()) {
            fromLevel = dec.decodeIntElement(descriptor, 0)
            toLevel = dec.decodeIntElement(descriptor, 1)
            strength = dec.decodeFloatElement(descriptor, 2)
            intelligence = dec.decodeFloatElement(descriptor, 3)
            agility = dec.decodeFloatElement(descriptor, 4)
            seen = 31
        } else {
            while (true) {
                // Each index sets bit 1 shl index. For example, strength at index 2 sets 4. A
                // repeated index just overwrites the value, and an index outside 0 to 4 throws.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        fromLevel = dec.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        toLevel = dec.decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        strength = dec.decodeFloatElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        intelligence = dec.decodeFloatElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        agility = dec.decodeFloatElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the presence check, so the check runs only after all the
        // input for this object has been consumed.
        dec.endStructure(descriptor)

        // All five elements are required
        if ((seen and 31) != 31) {
            // For example, input without agility leaves seen at 15. Since 15 and 31 gives 15, the
            // exception is raised and reports from the mask which element was absent.
            throwMissingFieldException(seen, 31, descriptor)
        }

        return LeveUpScreenState(fromLevel, toLevel, strength, intelligence, agility)
    }

    override fun serialize(encoder: Encoder, value: LeveUpScreenState) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // The class's own write method writes each field against this same descriptor, between
        // beginStructure and endStructure.
        LeveUpScreenState.`write$Self$data_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
