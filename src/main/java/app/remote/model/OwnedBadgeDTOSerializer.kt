/*
 * Reads and writes OwnedBadgeDTO by hand through kotlinx.serialization, using six elements in a
 * fixed index order. The descriptor names the elements, childSerializers gives one serializer per
 * index, and deserialize and serialize walk those same indices between beginStructure and
 * endStructure. To change a field, change the descriptor, the serializer array, both methods and
 * the constructor call together, or the indices stop matching.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlin.time.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InstantSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object OwnedBadgeDTOSerializer : GeneratedSerializer<OwnedBadgeDTO> {
    /**
     * Each element's index is the position of its addElement call, so challengeId is 0 and
     * characterId is 5. The count 6 passed in must equal the number of elements, and passing false
     * marks every element as required.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.OwnedBadgeDTO", this, 6).apply {
            addElement("challengeId", false)
            addElement("createTime", false)
            addElement("lastSyncTime", false)
            addElement("imageUrl", false)
            addElement("nameId", false)
            addElement("characterId", false)
        }

    /**
     * Entry i must handle the element at index i, so index 1 (createTime) takes the Instant
     * serializer and index 2 (lastSyncTime) takes the nullable Long one.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        InstantSerializer,
        LongSerializer.nullable,
        StringSerializer,
        LongSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): OwnedBadgeDTO {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Each local holds the element with the matching index until the constructor call below.
        var long: Long = 0L
        var timestamp: Instant? = null
        var long2: Long? = null
        var string: String? = null
        var long3 = 0L
        var string2: String? = null
        // Bit mask of the elements that were read
        var seen: Int
        // In sequential mode the decoder supplies every element in index order, so the six reads
        // skip the index loop and seen is set to 63, all six bits.
        if (composite.decodeSequentially()) {
            long = composite.decodeLongElement(descriptor, 0)
            timestamp = composite.decodeSerializableElement(descriptor, 1, InstantSerializer, null)
            long2 = composite.decodeNullableSerializableElement(descriptor, 2, LongSerializer, null)
            string = composite.decodeStringElement(descriptor, 3)
            long3 = composite.decodeLongElement(descriptor, 4)
            string2 = composite.decodeStringElement(descriptor, 5)
            seen = 63
        } else {
            seen = 0
            var loop = true
            while (loop) {
                // decodeElementIndex returns the next element's index, or DECODE_DONE once the
                // structure ends. Any index outside 0 to 5 throws UnknownFieldException. An
                // element that appears twice is read again, and the later value is kept.
                when (val i = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        loop = false
                    }

                    0 -> {
                        long = composite.decodeLongElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        // The current value goes in as previousValue, so a repeated createTime
                        // reaches InstantSerializer together with the earlier value.
                        timestamp = composite.decodeSerializableElement(descriptor, 1, InstantSerializer, timestamp)
                        seen = seen or 2
                    }

                    2 -> {
                        long2 = composite.decodeNullableSerializableElement(descriptor, 2, LongSerializer, long2)
                        // Each index sets its own bit: after elements 0 and 3 arrive, seen is 1 or
                        // 8 = 9, and 0x10 marks index 4.
                        seen = seen or 4
                    }

                    3 -> {
                        string = composite.decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }

                    4 -> {
                        long3 = composite.decodeLongElement(descriptor, 4)
                        seen = seen or 0x10
                    }

                    5 -> {
                        string2 = composite.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // Closes the structure opened by beginStructure; every beginStructure must be paired with
        // this call once reading ends.
        composite.endStructure(descriptor)
        // The arguments are positional, so their order
        // must follow the constructor's parameters.
        return OwnedBadgeDTO(
            long,
            timestamp!!,
            long2,
            string!!,
            long3,
            string2!!,
        )
    }

    /**
     * Writes the six elements in index order. lastSyncTime goes through
     * encodeNullableSerializableElement, which accepts null, while the other five use non-null
     * encoders.
     */
    override fun serialize(encoder: Encoder, value: OwnedBadgeDTO) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.challengeId)
        composite.encodeSerializableElement(descriptor, 1, InstantSerializer, value.createTime)
        composite.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.lastSyncTime)
        composite.encodeStringElement(descriptor, 3, value.imageUrl)
        composite.encodeLongElement(descriptor, 4, value.nameId)
        composite.encodeStringElement(descriptor, 5, value.characterId)
        composite.endStructure(descriptor)
    }
}
