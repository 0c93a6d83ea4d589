/*
 * Converts TaskDTO to and from a kotlinx.serialization structure of 16 indexed elements, in the
 * same pattern as ProductDTOSerializer but with every element marked required. Five elements (4,
 * 5, 6, 11 and 12) take their serializers from TaskDTO.lazySerializers at the same index, cast to
 * the element's type. The rest use UUIDSerializer, NotificationTimeSerializer or built-in
 * serializers, including Instant, which is why ExperimentalTime is opted in. Decoding collects
 * each element into a local and records it as a bit in a mask, then hands both to a TaskDTO
 * constructor that takes the mask first. Encoding writes all 16 elements unconditionally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import java.util.UUID
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.model.TaskClearCondition
import app.model.TaskDifficulty
import app.model.TaskFrequency
import app.model.TaskStatus
import app.model.TaskType
import serializers.NotificationTimeSerializer
import studio.melsaro.data.model.serializer.UUIDSerializer
import time.NotificationTime

@OptIn(InternalSerializationApi::class, ExperimentalTime::class)
public class TaskDTOSerializer : GeneratedSerializer<TaskDTO> {
    /**
     * Returns the same shared descriptor on every call; the element indices 0 to 15 below are
     * positions in it.
     */
    override val descriptor: SerialDescriptor
        get() = generatedDescriptor
    /**
     * Gives one serializer per element, in index order, and the descriptor reads its element
     * descriptors from this array. Positions 4, 5, 6, 11 and 12 must keep matching the
     * lazySerializers indices they read, or an element would be described by another element's
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(
            UUIDSerializer,
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            TaskDTO.lazySerializers[4].value as KSerializer<*>,
            TaskDTO.lazySerializers[5].value as KSerializer<*>,
            TaskDTO.lazySerializers[6].value as KSerializer<*>,
            NotificationTimeSerializer.nullable,
            Long.serializer(),
            Instant.serializer(),
            Instant.serializer().nullable,
            TaskDTO.lazySerializers[11].value as KSerializer<*>,
            TaskDTO.lazySerializers[12].value as KSerializer<*>,
            Int.serializer(),
            Long.serializer().nullable,
            String.serializer(),
    )
    /**
     * Reads a TaskDTO either sequentially or by index. Instead of checking for missing fields
     * itself, it passes the mask of elements that were read.
     */
    override fun deserialize(decoder: Decoder): TaskDTO {
        // Bits 0 to 15 mark elements 0 to 15 as read. A full read leaves 0xFFFF, which is 65535; a
        // read without lastSyncTime (bit 14, worth 16384) leaves 49151.
        var bitMask0 = 0
        // Every object-typed local starts at null. For subTitle, icon, notificationTime, endTime
        // and lastSyncTime, null is also a legal decoded value, so only the mask separates absent
        // from explicitly null.
        var local0: UUID? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: TaskDifficulty? = null
        var local5: TaskType? = null
        var local6: TaskStatus? = null
        var local7: NotificationTime? = null
        // sequence and checkInCountEveryDay are primitives, so they start at 0L and 0 rather than
        // null.
        var local8: Long = 0L
        var local9: Instant? = null
        var local10: Instant? = null
        var local11: TaskFrequency? = null
        var local12: TaskClearCondition? = null
        var local13: Int = 0
        var local14: Long? = null
        var local15: String? = null
        var input = decoder
        // Opens the structure; it is paired with the endStructure call after the last element.
        val dec = input.beginStructure(descriptor)
        // This is true only for decoders that promise all 16 elements once, in index order, so no
        // index lookup is needed.
        if (dec.decodeSequentially()) {
            // local0 goes in as the previous value, which a decoder may merge into; on the
            // sequential path it is still null.
            local0 = dec.decodeSerializableElement(descriptor, 0, UUIDSerializer, local0)
            bitMask0 = bitMask0 or (1 shl 0)
            local1 = dec.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or (1 shl 1)
            // subTitle is read through the nullable decoder, so an explicit null is accepted and
            // still sets bit 2.
            local2 = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
            bitMask0 = bitMask0 or (1 shl 2)
            local3 = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
            bitMask0 = bitMask0 or (1 shl 3)
            local4 = dec.decodeSerializableElement(descriptor, 4, TaskDTO.lazySerializers[4].value as DeserializationStrategy<TaskDifficulty>, local4)
            bitMask0 = bitMask0 or (1 shl 4)
            local5 = dec.decodeSerializableElement(descriptor, 5, TaskDTO.lazySerializers[5].value as DeserializationStrategy<TaskType>, local5)
            bitMask0 = bitMask0 or (1 shl 5)
            local6 = dec.decodeSerializableElement(descriptor, 6, TaskDTO.lazySerializers[6].value as DeserializationStrategy<TaskStatus>, local6)
            bitMask0 = bitMask0 or (1 shl 6)
            local7 = dec.decodeNullableSerializableElement(descriptor, 7, NotificationTimeSerializer, local7)
            bitMask0 = bitMask0 or (1 shl 7)
            local8 = dec.decodeLongElement(descriptor, 8)
            bitMask0 = bitMask0 or (1 shl 8)
            // createTime uses the non-nullable Instant serializer, while endTime at index 10 uses
            // its nullable form.
            local9 = dec.decodeSerializableElement(descriptor, 9, Instant.serializer(), local9)
            bitMask0 = bitMask0 or (1 shl 9)
            local10 = dec.decodeNullableSerializableElement(descriptor, 10, Instant.serializer(), local10)
            bitMask0 = bitMask0 or (1 shl 10)
            local11 = dec.decodeSerializableElement(descriptor, 11, TaskDTO.lazySerializers[11].value as DeserializationStrategy<TaskFrequency>, local11)
            bitMask0 = bitMask0 or (1 shl 11)
            local12 = dec.decodeSerializableElement(descriptor, 12, TaskDTO.lazySerializers[12].value as DeserializationStrategy<TaskClearCondition>, local12)
            bitMask0 = bitMask0 or (1 shl 12)
            local13 = dec.decodeIntElement(descriptor, 13)
            bitMask0 = bitMask0 or (1 shl 13)
            local14 = dec.decodeNullableSerializableElement(descriptor, 14, Long.serializer(), local14)
            bitMask0 = bitMask0 or (1 shl 14)
            local15 = dec.decodeStringElement(descriptor, 15)
            bitMask0 = bitMask0 or (1 shl 15)
        } else {
            // Loops until DECODE_DONE, so elements may arrive in any order. A repeated element is
            // decoded again with its earlier value passed in, and setting its bit again leaves the
            // mask unchanged.
            while (true) {
                val index = dec.decodeElementIndex(descriptor)
                // Any index that is neither DECODE_DONE nor 0 to 15 throws UnknownFieldException.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        local0 = dec.decodeSerializableElement(descriptor, 0, UUIDSerializer, local0)
                        bitMask0 = bitMask0 or (1 shl 0)
                    }
                    1 -> {
                        local1 = dec.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or (1 shl 1)
                    }
                    2 -> {
                        local2 = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
                        bitMask0 = bitMask0 or (1 shl 2)
                    }
                    3 -> {
                        local3 = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                        bitMask0 = bitMask0 or (1 shl 3)
                    }
                    4 -> {
                        local4 = dec.decodeSerializableElement(descriptor, 4, TaskDTO.lazySerializers[4].value as DeserializationStrategy<TaskDifficulty>, local4)
                        bitMask0 = bitMask0 or (1 shl 4)
                    }
                    5 -> {
                        local5 = dec.decodeSerializableElement(descriptor, 5, TaskDTO.lazySerializers[5].value as DeserializationStrategy<TaskType>, local5)
                        bitMask0 = bitMask0 or (1 shl 5)
                    }
                    6 -> {
                        local6 = dec.decodeSerializableElement(descriptor, 6, TaskDTO.lazySerializers[6].value as DeserializationStrategy<TaskStatus>, local6)
                        bitMask0 = bitMask0 or (1 shl 6)
                    }
                    7 -> {
                        local7 = dec.decodeNullableSerializableElement(descriptor, 7, NotificationTimeSerializer, local7)
                        bitMask0 = bitMask0 or (1 shl 7)
                    }
                    8 -> {
                        local8 = dec.decodeLongElement(descriptor, 8)
                        bitMask0 = bitMask0 or (1 shl 8)
                    }
                    9 -> {
                        local9 = dec.decodeSerializableElement(descriptor, 9, Instant.serializer(), local9)
                        bitMask0 = bitMask0 or (1 shl 9)
                    }
                    10 -> {
                        local10 = dec.decodeNullableSerializableElement(descriptor, 10, Instant.serializer(), local10)
                        bitMask0 = bitMask0 or (1 shl 10)
                    }
                    11 -> {
                        local11 = dec.decodeSerializableElement(descriptor, 11, TaskDTO.lazySerializers[11].value as DeserializationStrategy<TaskFrequency>, local11)
                        bitMask0 = bitMask0 or (1 shl 11)
                    }
                    12 -> {
                        local12 = dec.decodeSerializableElement(descriptor, 12, TaskDTO.lazySerializers[12].value as DeserializationStrategy<TaskClearCondition>, local12)
                        bitMask0 = bitMask0 or (1 shl 12)
                    }
                    13 -> {
                        local13 = dec.decodeIntElement(descriptor, 13)
                        bitMask0 = bitMask0 or (1 shl 13)
                    }
                    14 -> {
                        local14 = dec.decodeNullableSerializableElement(descriptor, 14, Long.serializer(), local14)
                        bitMask0 = bitMask0 or (1 shl 14)
                    }
                    15 -> {
                        local15 = dec.decodeStringElement(descriptor, 15)
                        bitMask0 = bitMask0 or (1 shl 15)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Ends the structure only after either the sequential reads or the loop have finished.
        dec.endStructure(descriptor)
        // The mask goes first so the constructor can see which of the 16 elements arrived. Locals
        // for absent elements are still null, 0 or 0L, and this method itself makes no check
        // against the descriptor's required flags.
        return TaskDTO(bitMask0, local0, local1, local2, local3, local4, local5, local6, local7, local8, local9, local10, local11, local12, local13, local14, local15)
    }
    /**
     * Writes all 16 elements in index order with no default skipping, since no element here is
     * optional. The nullable ones go through encodeNullableSerializableElement, so this code never
     * leaves a null out on its own.
     */
    override fun serialize(encoder: Encoder, value: TaskDTO) {
        val output = encoder
        val output1 = output.beginStructure(descriptor)
        output1.encodeSerializableElement(descriptor, 0, UUIDSerializer, value.id)
        output1.encodeStringElement(descriptor, 1, value.title)
        output1.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.subTitle)
        output1.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.icon)
        // Uses the same lazySerializers entry as childSerializers and deserialize, so changing
        // that entry affects all three.
        output1.encodeSerializableElement(descriptor, 4, TaskDTO.lazySerializers[4].value as SerializationStrategy<TaskDifficulty>, value.taskDifficulty)
        output1.encodeSerializableElement(descriptor, 5, TaskDTO.lazySerializers[5].value as SerializationStrategy<TaskType>, value.taskType)
        output1.encodeSerializableElement(descriptor, 6, TaskDTO.lazySerializers[6].value as SerializationStrategy<TaskStatus>, value.status)
        output1.encodeNullableSerializableElement(descriptor, 7, NotificationTimeSerializer, value.notificationTime)
        // sequence is written as a plain Long, while lastSyncTime at 14 goes through the nullable
        // form of Long.serializer().
        output1.encodeLongElement(descriptor, 8, value.sequence)
        output1.encodeSerializableElement(descriptor, 9, Instant.serializer(), value.createTime)
        output1.encodeNullableSerializableElement(descriptor, 10, Instant.serializer(), value.endTime)
        output1.encodeSerializableElement(descriptor, 11, TaskDTO.lazySerializers[11].value as SerializationStrategy<TaskFrequency>, value.frequency)
        output1.encodeSerializableElement(descriptor, 12, TaskDTO.lazySerializers[12].value as SerializationStrategy<TaskClearCondition>, value.taskClearCondition)
        output1.encodeIntElement(descriptor, 13, value.checkInCountEveryDay)
        output1.encodeNullableSerializableElement(descriptor, 14, Long.serializer(), value.lastSyncTime)
        output1.encodeStringElement(descriptor, 15, value.characterId)
        output1.endStructure(descriptor)
    }

    /**
     * instance must stay above generatedDescriptor, whose initializer passes it in; in the reverse
     * order the descriptor would receive null.
     */
    companion object {
        @JvmField
        val instance = TaskDTOSerializer()
        private val generatedDescriptor = run {
            // 16 is the element count and must equal both the number of addElement calls and the
            // childSerializers length; the serial name is what formats see, not this file's
            // package.
            val result = PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.TaskDTO", instance, 16)
            result.addElement("id", isOptional = false)
            result.addElement("title", isOptional = false)
            // Not optional in the descriptor even though its value may be null, because
            // nullability and optionality are separate flags.
            result.addElement("subTitle", isOptional = false)
            result.addElement("icon", isOptional = false)
            result.addElement("taskDifficulty", isOptional = false)
            result.addElement("taskType", isOptional = false)
            result.addElement("status", isOptional = false)
            result.addElement("notificationTime", isOptional = false)
            result.addElement("sequence", isOptional = false)
            result.addElement("createTime", isOptional = false)
            result.addElement("endTime", isOptional = false)
            result.addElement("frequency", isOptional = false)
            result.addElement("taskClearCondition", isOptional = false)
            result.addElement("checkInCountEveryDay", isOptional = false)
            result.addElement("lastSyncTime", isOptional = false)
            result.addElement("characterId", isOptional = false)
            result
        }
    }
}
