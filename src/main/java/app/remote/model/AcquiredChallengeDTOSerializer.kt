/*
 * Converts AcquiredChallengeDTO to and from kotlinx.serialization formats as four elements: id,
 * acquireTime, lastSyncTime and characterId. The init block builds the descriptor and
 * childSerializers lists the element serializers. Serialize and deserialize address the elements
 * by index 0 to 3, so all four places must keep the same order. Only lastSyncTime is nullable, and
 * acquireTime goes through InstantSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InstantSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AcquiredChallengeDTOSerializer : GeneratedSerializer<AcquiredChallengeDTO> {
    /**
     * Order must match the descriptor indices. acquireTime is an Instant handled by
     * InstantSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      LongSerializer,
      InstantSerializer,
      LongSerializer.nullable,
      StringSerializer,
    )

    /**
     * Reads the four elements into locals and builds the DTO after the structure is closed. If
     * acquireTime or characterId never appeared, the non-null assertions at the end throw
     * NullPointerException. A missing id stays 0 and a missing lastSyncTime stays null.
     */
    override fun deserialize(decoder: Decoder): AcquiredChallengeDTO {
        val descriptor = AcquiredChallengeDTOSerializer.descriptor
        val input = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were present in the input
        var seen: Int
        var id: Long = 0
        var acquireTime: Instant? = null
        var lastSyncTime: Long? = null
        var characterId: String? = null
        // This branch is taken only when the decoder reports that the elements come in descriptor
        // order with none skipped, so the four reads run without asking for indices.
        if (input.decodeSequentially()) {
            id = input.decodeLongElement(descriptor, 0)
            acquireTime = input.decodeSerializableElement<Instant>(descriptor, 1, InstantSerializer, null)
            lastSyncTime = input.decodeNullableSerializableElement<Long>(descriptor, 2, LongSerializer, null)
            characterId = input.decodeStringElement(descriptor, 3)
            // 0b01111 is 15, with bits 0 to 3 set, because this branch reads all four elements.
            seen = 0b01111
        } else {
            var reading = true
            var mask = 0
            // Loops until the decoder returns DECODE_DONE, so keys are handled in whatever order
            // the input uses, and an index outside 0 to 3 throws UnknownFieldException. For input
            // holding only id and characterId, mask ends as 0b1001, which is 9.
            while (reading) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        id = input.decodeLongElement(descriptor, 0)
                        mask = mask or 0b0001
                    }
                    1 -> {
                        // The earlier acquireTime is passed back in as the previous value, so if
                        // the key appears twice, the value read later is the one kept.
                        acquireTime = input.decodeSerializableElement<Instant>(descriptor, 1, InstantSerializer, acquireTime)
                        mask = mask or 0b0010
                    }
                    2 -> {
                        lastSyncTime = input.decodeNullableSerializableElement<Long>(descriptor, 2, LongSerializer, lastSyncTime)
                        mask = mask or 0b0100
                    }
                    3 -> {
                        characterId = input.decodeStringElement(descriptor, 3)
                        mask = mask or 0b1000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            seen = mask
        }
        input.endStructure(descriptor)
        // Constructor arguments follow the element order.
        return AcquiredChallengeDTO(id, acquireTime!!, lastSyncTime, characterId!!)
    }

    /**
     * Writes all four elements in index order every time, with no check for defaults, so a null
     * lastSyncTime is written as an explicit null.
     */
    override fun serialize(encoder: Encoder, value: AcquiredChallengeDTO) {
        val descriptor = AcquiredChallengeDTOSerializer.descriptor
        val output = encoder.beginStructure(descriptor)
        val id = value.id
        val acquireTime = value.acquireTime
        val lastSyncTime = value.lastSyncTime
        val characterId = value.characterId
        output.encodeLongElement(descriptor, 0, id)
        output.encodeSerializableElement<Instant>(descriptor, 1, InstantSerializer, acquireTime)
        output.encodeNullableSerializableElement<Long>(descriptor, 2, LongSerializer, lastSyncTime)
        output.encodeStringElement(descriptor, 3, characterId)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    override val descriptor: SerialDescriptor
    /**
     * Each addElement call takes the next index, 0 to 3, and passes false as the optional flag;
     * this order is the index order that serialize and deserialize rely on.
     */
    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.AcquiredChallengeDTO", this, 4)
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("acquireTime", false)
        serialDescriptor.addElement("lastSyncTime", false)
        serialDescriptor.addElement("characterId", false)
        descriptor = serialDescriptor
    }
}
