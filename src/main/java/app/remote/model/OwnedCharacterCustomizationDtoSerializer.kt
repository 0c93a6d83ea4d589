/*
 * Reads and writes OwnedCharacterCustomizationDTO as a four-element structure: a Long id, a String
 * character id, an Instant creation time and a nullable Long sync time. serialize writes the
 * elements in descriptor order. deserialize either reads them in that same order, when the format
 * allows sequential decoding, or loops over whatever indices the decoder reports and records each
 * one in a bit mask. The descriptor's element order, childSerializers and the index numbers in
 * both methods must stay aligned. Suppressing visibility checks lets the file use the library's
 * internal serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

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
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.time.Instant

object OwnedCharacterCustomizationDtoSerializer : GeneratedSerializer<OwnedCharacterCustomizationDTO> {
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.OwnedCharacterCustomizationDTO", this@OwnedCharacterCustomizationDtoSerializer, 4) {
        init {
            addElement("characterCustomizationId", isOptional = false)
            addElement("characterId", isOptional = false)
            addElement("createTime", isOptional = false)
            // All four elements are required, so input that lacks the lastSyncTime key fails even
            // though its value may be null.
            addElement("lastSyncTime", isOptional = false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LongSerializer, StringSerializer, InstantSerializer, LongSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): OwnedCharacterCustomizationDTO {
        val dec = decoder.beginStructure(descriptor)
        // The 0 is only a placeholder for the primitive. The bit mask, not this value, decides
        // whether the id was actually read.
        var characterCustomizationId: Long = 0
        var characterId: String? = null
        var createTime: Instant? = null
        var lastSyncTime: Long? = null
        // Bit mask of the element indices that were read
        var seen = 0
        if (dec.decodeSequentially()) {
            characterCustomizationId = dec.decodeLongElement(descriptor, 0)
            characterId = dec.decodeStringElement(descriptor, 1)
            createTime = dec.decodeSerializableElement(descriptor, 2, InstantSerializer)
            lastSyncTime = dec.decodeNullableSerializableElement(descriptor, 3, LongSerializer)
            // 15 is binary 1111, meaning indices 0 to 3 are all present, because sequential
            // decoding reads every element.
            seen = 15
        } else {
            var index: Int
            var exit = false
            while (!exit) {
                index = dec.decodeElementIndex(descriptor)
                when (index) {
                    0 -> characterCustomizationId = dec.decodeLongElement(descriptor, 0)
                    1 -> characterId = dec.decodeStringElement(descriptor, 1)
                    // The current value is passed as the previous value, so a repeated key is
                    // handed what was read before it.
                    2 -> createTime = dec.decodeSerializableElement(descriptor, 2, InstantSerializer, createTime)
                    3 -> lastSyncTime = dec.decodeNullableSerializableElement(descriptor, 3, LongSerializer, lastSyncTime)
                    CompositeDecoder.DECODE_DONE -> exit = true
                    else -> throw UnknownFieldException(index)
                }
                // Each index read sets its own bit; for example, index 2 sets bit value 4 (binary
                // 0100).
                if (index != CompositeDecoder.DECODE_DONE) seen = seen or (1 shl index)
            }
        }
        dec.endStructure(descriptor)
        // If only indices 0, 1 and 3 arrived, seen is 11 (binary 1011), which fails this check and
        // reports index 2 as missing.
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
        // The !! operators cannot fail here, because the mask check has already proved that both
        // elements were decoded.
        return OwnedCharacterCustomizationDTO(characterCustomizationId = characterCustomizationId, characterId = characterId!!, createTime = createTime!!,
          lastSyncTime = lastSyncTime)
    }

    /**
     * All four elements are written unconditionally, so a null lastSyncTime is still emitted.
     */
    override fun serialize(encoder: Encoder, value: OwnedCharacterCustomizationDTO) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeLongElement(descriptor, 0, value.characterCustomizationId)
        enc.encodeStringElement(descriptor, 1, value.characterId)
        enc.encodeSerializableElement(descriptor, 2, InstantSerializer, value.createTime)
        enc.encodeNullableSerializableElement(descriptor, 3, LongSerializer, value.lastSyncTime)
        enc.endStructure(descriptor)
    }
}
