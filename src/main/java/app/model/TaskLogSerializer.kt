/*
 * Reads and writes TaskLog as a nine-element structure through kotlinx.serialization. UUIDs, the
 * Instant and the nullable LocalDate go through their own serializers, and the log type goes
 * through entry 2 of TaskLog.childSerializers. The descriptor, childSerializers, deserialize and
 * serialize share one element order, so index i means the same field in each. createTime and
 * checkInCount are the only elements marked optional and the only ones serialize may leave out.
 * Decoding collects the values and a presence bit mask and hands both to the TaskLog constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import java.util.UUID
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InstantSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import serializers.LocalDateSerializer
import kotlin.time.Clock
import kotlin.time.Instant
import studio.melsaro.data.model.serializer.UUIDSerializer
import kotlinx.datetime.LocalDate

@OptIn(InternalSerializationApi::class)
object TaskLogSerializer : GeneratedSerializer<TaskLog> {
    /**
     * The true flags on createTime and checkInCount mark those two elements optional, so an input
     * may lack them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.model.TaskLog", this, 9).apply {
            addElement("id", false)
            addElement("taskId", false)
            addElement("logType", false)
            addElement("createTime", true)
            addElement("isVerified", false)
            addElement("completeTaskForDate", false)
            addElement("checkInCount", true)
            addElement("lastSyncTime", false)
            addElement("characterId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry 2 of TaskLog.childSerializers, read through .value, supplies the logType
        // serializer here, in both decode paths and in serialize.
        val childSerializers = TaskLog.childSerializers
        // Index order must match the descriptor; the nullable wrappers at indices 5 and 7 belong
        // to completeTaskForDate and lastSyncTime, which are decoded with
        // decodeNullableSerializableElement.
        return arrayOf(
            UUIDSerializer,
            UUIDSerializer,
            childSerializers[2].value,
            InstantSerializer,
            Boolean.serializer(),
            LocalDateSerializer.nullable,
            Int.serializer(),
            Long.serializer().nullable,
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): TaskLog {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = TaskLog.childSerializers
        var id: UUID? = null
        // bit mask of the elements that were read
        var bits = 0
        var taskId: UUID? = null
        var createTime: Instant? = null
        var isVerified: Boolean = false
        var checkInCount: Int = 0
        var logType: TaskLogType? = null
        var completeTaskForDate: LocalDate? = null
        var lastSyncTime: Long? = null
        var characterId: String? = null
        // When the format guarantees every element in order, all nine are read by index with null
        // as the previous value, including the optional ones, and bits becomes 511, binary
        // 111111111.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeSerializableElement(descriptor, 0, UUIDSerializer, null)
            taskId = compositeDecoder.decodeSerializableElement(descriptor, 1, UUIDSerializer, null)
            // The cast gives the childSerializers entry the TaskLogType type that
            // decodeSerializableElement needs in order to return logType.
            logType = compositeDecoder.decodeSerializableElement(descriptor, 2, childSerializers[2].value as DeserializationStrategy<TaskLogType>, null)
            createTime = compositeDecoder.decodeSerializableElement(descriptor, 3, InstantSerializer, null)
            isVerified = compositeDecoder.decodeBooleanElement(descriptor, 4)
            completeTaskForDate = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, LocalDateSerializer, null)
            checkInCount = compositeDecoder.decodeIntElement(descriptor, 6)
            lastSyncTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, Long.serializer(), null)
            characterId = compositeDecoder.decodeStringElement(descriptor, 8)
            bits = 511
        } else {
            var done = false
            while (!done) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> done = true
                    0 -> {
                        // In the loop each serializable element passes its current value as
                        // previousValue, so if the format reports an index twice the strategy
                        // receives the earlier result; bits still just gains bit 1 shl index, e.g.
                        // index 7 sets 128.
                        id = compositeDecoder.decodeSerializableElement(descriptor, 0, UUIDSerializer, id)
                        bits = bits or 1
                    }

                    1 -> {
                        taskId = compositeDecoder.decodeSerializableElement(descriptor, 1, UUIDSerializer, taskId)
                        bits = bits or 2
                    }

                    2 -> {
                        logType = compositeDecoder.decodeSerializableElement(descriptor, 2, childSerializers[2].value as DeserializationStrategy<TaskLogType>, logType)
                        bits = bits or 4
                    }

                    3 -> {
                        createTime = compositeDecoder.decodeSerializableElement(descriptor, 3, InstantSerializer, createTime)
                        bits = bits or 8
                    }

                    4 -> {
                        isVerified = compositeDecoder.decodeBooleanElement(descriptor, 4)
                        bits = bits or 16
                    }

                    5 -> {
                        // completeTaskForDate may decode to null, but its bit 32 is still set, so
                        // bits tells an explicit null apart from an absent element.
                        completeTaskForDate = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, LocalDateSerializer, completeTaskForDate)
                        bits = bits or 32
                    }

                    6 -> {
                        checkInCount = compositeDecoder.decodeIntElement(descriptor, 6)
                        bits = bits or 64
                    }

                    7 -> {
                        lastSyncTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, Long.serializer(), lastSyncTime)
                        bits = bits or 128
                    }

                    8 -> {
                        characterId = compositeDecoder.decodeStringElement(descriptor, 8)
                        bits = bits or 256
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // If createTime or checkInCount never appeared, createTime is still null and checkInCount
        // 0 here, with bits 8 and 64 clear.
        return TaskLog(
            bits,
            id,
            taskId,
            logType,
            createTime,
            isVerified,
            completeTaskForDate,
            checkInCount,
            lastSyncTime,
            characterId
        )
    }

    override fun serialize(encoder: Encoder, value: TaskLog) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = TaskLog.childSerializers
        compositeEncoder.encodeSerializableElement(descriptor, 0, UUIDSerializer, value.id)
        compositeEncoder.encodeSerializableElement(descriptor, 1, UUIDSerializer, value.taskId)
        // The same childSerializers entry is cast to a SerializationStrategy of TaskLogType for
        // writing.
        compositeEncoder.encodeSerializableElement(descriptor, 2, childSerializers[2].value as SerializationStrategy<TaskLogType>, value.logType)
        // createTime is left out only when the format skips defaults and the value equals
        // Clock.System.now() at this moment.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.createTime != Clock.System.now()) {
            compositeEncoder.encodeSerializableElement(descriptor, 3, InstantSerializer, value.createTime)
        }
        compositeEncoder.encodeBooleanElement(descriptor, 4, value.isVerified)
        // Nullable elements are always written, with null encoded as the format's null rather than
        // left out.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 5, LocalDateSerializer, value.completeTaskForDate)
        // checkInCount is skipped only when the format does not encode defaults and the value is
        // 0; under that setting 0 is dropped and 3 is written, and reading the output back yields
        // 0 either way.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.checkInCount != 0) {
            compositeEncoder.encodeIntElement(descriptor, 6, value.checkInCount)
        }
        compositeEncoder.encodeNullableSerializableElement(descriptor, 7, Long.serializer(), value.lastSyncTime)
        compositeEncoder.encodeStringElement(descriptor, 8, value.characterId)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
