/*
 * Converts PresetTaskDTO to and from any kotlinx.serialization format by hand, in the same shape
 * the serialization plugin would generate. The descriptor fixes six elements at indices 0–5, and
 * deserialize, serialize and childSerializers all address fields by those indices, so the three
 * must change together. Decoding fills typed locals and a bitmask of which elements arrived, then
 * hands both to the DTO constructor. Encoding writes every element. The taskType element alone
 * goes through the serializer held at index 4 of PresetTaskDTO.serializers, in both directions.
 */
@file:OptIn(InternalSerializationApi::class)
// The plugin's built-in serializers and descriptor class are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.remote.model

import app.model.TaskType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PresetTaskDTOSerializer : GeneratedSerializer<PresetTaskDTO> {
    /**
     * Element order here defines the indices used everywhere below, and every element is added
     * with false, meaning it has no default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "studio.melsaro.data.repository.remote.model.PresetTaskDTO",
        this,
        6,
    ).apply {
        addElement("id", false)
        addElement("titleId", false)
        addElement("subTitleId", false)
        addElement("iconName", false)
        addElement("taskType", false)
        addElement("totalCheckInCount", false)
    }

    /**
     * One serializer per element in descriptor order; index 4 reuses the DTO's own entry, so
     * taskType is handled by the same serializer as in decode and encode.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        LongSerializer,
        LongSerializer,
        StringSerializer,
        PresetTaskDTO.serializers[4].value,
        IntSerializer,
    )

    override fun deserialize(decoder: Decoder): PresetTaskDTO = decoder.decodeStructure(descriptor) {
        val serializers = PresetTaskDTO.serializers
        var bitMask0 = 0
        var local0 = 0L
        var local1 = 0L
        var local2 = 0L
        var local3: String? = null
        var local4: TaskType? = null
        var local5 = 0
        // Formats that promise every element in declaration order return true here, which lets the
        // decoder read indices 0–5 straight through without asking which field comes next.
        if (decodeSequentially()) {
            local0 = decodeLongElement(descriptor, 0)
            local1 = decodeLongElement(descriptor, 1)
            local2 = decodeLongElement(descriptor, 2)
            local3 = decodeStringElement(descriptor, 3)
            local4 = decodeSerializableElement(
                descriptor, 4, serializers[4].value as DeserializationStrategy<TaskType>, null
            )
            local5 = decodeIntElement(descriptor, 5)
            // All six bits are set (63), since the straight-through path read every element.
            bitMask0 = 0b111111
        } else while (true) {
            // Keyed formats report each field's index as it appears, and each branch stores the
            // value and sets that field's bit; for example, receiving only id and taskType leaves
            // the mask at 0b10001 (17).
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    local0 = decodeLongElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    local1 = decodeLongElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    local2 = decodeLongElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0b100
                }
                3 -> {
                    local3 = decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0b1000
                }
                4 -> {
                    // Passing the current local4 as the previous value lets the decoder see an
                    // earlier taskType if the key repeats, while the primitive branches simply
                    // overwrite.
                    local4 = decodeSerializableElement(
                        descriptor, 4, serializers[4].value as DeserializationStrategy<TaskType>, local4
                    )
                    bitMask0 = bitMask0 or 0b10000
                }
                5 -> {
                    local5 = decodeIntElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0b100000
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // No missing-field check happens here: the mask is passed to the constructor along with
        // the locals, which still hold 0, 0L or null for fields that never arrived.
        PresetTaskDTO(
            bitMask0 = bitMask0,
            id = local0,
            titleId = local1,
            subTitleId = local2,
            iconName = local3,
            taskType = local4,
            totalCheckInCount = local5,
        )
    }

    /**
     * Writes all six elements in index order and skips none.
     */
    override fun serialize(encoder: Encoder, value: PresetTaskDTO) = encoder.encodeStructure(descriptor) {
        val serializers = PresetTaskDTO.serializers
        encodeLongElement(descriptor, 0, value.id)
        encodeLongElement(descriptor, 1, value.titleId)
        encodeLongElement(descriptor, 2, value.subTitleId)
        encodeStringElement(descriptor, 3, value.iconName)
        encodeSerializableElement(
            descriptor, 4, serializers[4].value as SerializationStrategy<TaskType>, value.taskType
        )
        encodeIntElement(descriptor, 5, value.totalCheckInCount)
    }
}
