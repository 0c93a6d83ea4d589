/*
 * Reads and writes a BackpackKey as a two-element structure, a Long id at index 0 and a String
 * characterId at index 1, through the kotlinx.serialization encoder and decoder. The descriptor
 * fixes the element names and their order, and serialize and deserialize both address elements by
 * those indices, so all three must change together. Decoding records which elements arrived in a
 * bitmask and rejects the result unless both did.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object BackpackKeySerializer : kotlinx.serialization.internal.GeneratedSerializer<BackpackKey> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.BackpackKey", this, 2).apply {
        addElement("id", false)
        addElement("characterId", false)
    }
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(Long.serializer(), String.serializer())
    }
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): BackpackKey {
        val dec = decoder.beginStructure(descriptor)
        // Bit 0 marks id and bit 1 marks characterId. For input that holds only id, seen ends as
        // 1, and 1 and 3 is 1, not 3, so the check below throws.
        var seen = 0
        var id = 0L
        var characterId: String? = null
        // A decoder that promises every element in declared order skips the index loop and marks
        // both elements as seen.
        if (dec.decodeSequentially()) {
            id = dec.decodeLongElement(descriptor, 0)
            characterId = dec.decodeStringElement(descriptor, 1)
            seen = 3
        } else {
            var flag = true
            while (flag) {
                val index = dec.decodeElementIndex(descriptor)
                when (index) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> {
                        id = dec.decodeLongElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        characterId = dec.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // Both elements are required
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // characterId cannot be null here, because bit 1 is only set right after it is assigned.
        return BackpackKey(id, characterId!!)
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: BackpackKey) {
        val enc = encoder.beginStructure(descriptor)
        // Both elements are always written, id first, in the order the descriptor declares.
        enc.encodeLongElement(descriptor, 0, `value`.id)
        enc.encodeStringElement(descriptor, 1, `value`.characterId)
        enc.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
