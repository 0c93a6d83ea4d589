/*
 * Reads and writes TaskLogDTO for kotlinx.serialization through a nine-element descriptor. logType
 * uses the serializer at index 2 of TaskLogDTO.childSerializers, read through .value. deserialize
 * collects each element into a local and a bitmask, either in fixed order or by index until
 * DECODE_DONE. It passes the mask first, then every decoded value, to a TaskLogDTO constructor.
 * serialize writes the elements in order, except that createTime and checkInCount can be skipped
 * when they match their defaults and the format omits defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import app.model.TaskLogType
import dateserializer.LocalDateSerializer
import kotlin.time.Clock
import kotlin.time.Instant
import java.util.UUID
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InstantSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import studio.melsaro.data.model.serializer.UUIDSerializer
import kotlinx.datetime.LocalDate

public object TaskLogDTOSerializer : GeneratedSerializer<TaskLogDTO> {
  /**
   * Only createTime and checkInCount are flagged optional. The other seven are required in input.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.TaskLogDTO", this, 9).apply {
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

  /**
   * Listed in descriptor order. Index 2 comes from TaskLogDTO itself, so it stays the same
   * serializer that deserialize and serialize use for logType.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    UUIDSerializer,
    UUIDSerializer,
    TaskLogDTO.childSerializers[2].value as KSerializer<*>,
    InstantSerializer,
    BooleanSerializer,
    LocalDateSerializer.nullable,
    IntSerializer,
    LongSerializer.nullable,
    StringSerializer,
  )

  override fun deserialize(decoder: Decoder): TaskLogDTO {
    val decoder_ = decoder.beginStructure(descriptor)
    // Fetched once so both decoding branches use the same logType serializer.
    val serializers = TaskLogDTO.childSerializers
    // Bit n is set once element n has been decoded
    var bitMask0: Int = 0
    var id: UUID? = null
    var taskId: UUID? = null
    var logType: TaskLogType? = null
    var createTime: Instant? = null
    var isVerified = false
    var completeTaskForDate: LocalDate? = null
    // Starts at 0, the same value serialize treats as checkInCount's default.
    var checkInCount: Int = 0
    var lastSyncTime: Long? = null
    var characterId: String? = null
    // Every element is decoded on this path, so the mask always ends at 511, with all nine bits
    // set.
    if (decoder_.decodeSequentially()) {
      id = decoder_.decodeSerializableElement(descriptor, 0, UUIDSerializer, id)
      bitMask0 = bitMask0 or 1
      taskId = decoder_.decodeSerializableElement(descriptor, 1, UUIDSerializer, taskId)
      bitMask0 = bitMask0 or 2
      // The cast is unchecked, so a serializer at index 2 that is not for TaskLogType fails only
      // when a value is used.
      logType = decoder_.decodeSerializableElement(descriptor, 2, serializers[2].value as DeserializationStrategy<TaskLogType>, logType)
      bitMask0 = bitMask0 or 4
      createTime = decoder_.decodeSerializableElement(descriptor, 3, InstantSerializer, createTime)
      bitMask0 = bitMask0 or 8
      isVerified = decoder_.decodeBooleanElement(descriptor, 4)
      bitMask0 = bitMask0 or 16
      completeTaskForDate = decoder_.decodeNullableSerializableElement(descriptor, 5, LocalDateSerializer, completeTaskForDate)
      bitMask0 = bitMask0 or 32
      checkInCount = decoder_.decodeIntElement(descriptor, 6)
      bitMask0 = bitMask0 or 64
      lastSyncTime = decoder_.decodeNullableSerializableElement(descriptor, 7, LongSerializer, lastSyncTime)
      bitMask0 = bitMask0 or 128
      characterId = decoder_.decodeStringElement(descriptor, 8)
      bitMask0 = bitMask0 or 256
    } else {
      while (true) {
        // Absent elements leave their bits clear. For example, input lacking createTime and
        // checkInCount ends with mask 511 - 8 - 64 = 439.
        when (val element_ = decoder_.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE ->
            break
          0 -> {
            id = decoder_.decodeSerializableElement(descriptor, 0, UUIDSerializer, id)
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            taskId = decoder_.decodeSerializableElement(descriptor, 1, UUIDSerializer, taskId)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            logType =decoder_.decodeSerializableElement(descriptor, 2, serializers[2].value as DeserializationStrategy<TaskLogType>, logType)
            bitMask0 = bitMask0 or 4
          }
          3 -> {
            createTime = decoder_.decodeSerializableElement(descriptor, 3, InstantSerializer, createTime)
            bitMask0 = bitMask0 or 8
          }
          4 -> {
            isVerified =decoder_.decodeBooleanElement(descriptor, 4)
            bitMask0 = bitMask0 or 16
          }
          5 -> {
            completeTaskForDate = decoder_.decodeNullableSerializableElement(descriptor, 5, LocalDateSerializer, completeTaskForDate)
            bitMask0 = bitMask0 or 32
          }
          6 -> {
            checkInCount =decoder_.decodeIntElement(descriptor, 6)
            bitMask0 = bitMask0 or 64
          }
          7 -> {
            lastSyncTime = decoder_.decodeNullableSerializableElement(descriptor, 7, LongSerializer, lastSyncTime)
            bitMask0 = bitMask0 or 128
          }
          8 -> {
            characterId = decoder_.decodeStringElement(descriptor, 8)
            bitMask0 = bitMask0 or 256
          }
          else -> throw UnknownFieldException(element_)
        }
      }
    }
    decoder_.endStructure(descriptor)
    // If its bit is clear, id, taskId, logType, createTime or characterId can still be null here,
    // and checkInCount is still 0. The mask is handed over with them.
    return TaskLogDTO(bitMask0, id, taskId, logType, createTime, isVerified, completeTaskForDate, checkInCount, lastSyncTime, characterId)
  }

  override fun serialize(encoder: Encoder, value: TaskLogDTO) {
    val encoder_ = encoder.beginStructure(descriptor)
    val serializers = TaskLogDTO.childSerializers
    encoder_.encodeSerializableElement(descriptor, 0, UUIDSerializer, value.id)
    encoder_.encodeSerializableElement(descriptor, 1, UUIDSerializer, value.taskId)
    // The same index-2 serializer as in deserialize, cast the other way.
    encoder_.encodeSerializableElement(descriptor, 2, serializers[2].value as SerializationStrategy<TaskLogType>, value.logType)
    // createTime is skipped only when the format omits defaults and it equals the value
    // Clock.System.now() returns at this call. It is written otherwise.
    if(encoder_.shouldEncodeElementDefault(descriptor, 3) || value.createTime != Clock.System.now()) {
      encoder_.encodeSerializableElement(descriptor, 3, InstantSerializer, value.createTime)
    }
    encoder_.encodeBooleanElement(descriptor, 4, value.isVerified)
    // Written even when null, because this element is not optional.
    encoder_.encodeNullableSerializableElement(descriptor, 5, LocalDateSerializer, value.completeTaskForDate)
    // checkInCount is left out only when the format skips defaults and the value is 0. A count of
    // 3 is always written.
    if(encoder_.shouldEncodeElementDefault(descriptor, 6) || value.checkInCount != 0) {
      encoder_.encodeIntElement(descriptor, 6, value.checkInCount)
    }
    // Always written, including null, since it is required when decoding.
    encoder_.encodeNullableSerializableElement(descriptor, 7, LongSerializer, value.lastSyncTime)
    encoder_.encodeStringElement(descriptor, 8, value.characterId)
    encoder_.endStructure(descriptor)
  }
}
