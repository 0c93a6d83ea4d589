// The generated-serializer helpers used here are internal to kotlinx.serialization.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import app.model.RewardType
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InstantSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import localdate.LocalDateSerializer
import studio.melsaro.data.model.serializer.UUIDSerializer
import kotlinx.datetime.LocalDate
import kotlin.time.Instant

/**
 * Maps a RewardLog to seven indexed elements. Index n means the same field in descriptor,
 * childSerializers, both decode paths and serialize.
 */
object RewardLogDTOSerializer : GeneratedSerializer<RewardLog> {
  /**
   * The serial name passed here identifies the structure to formats, not the Kotlin class name.
   * The count 7 must equal the number of addElement calls.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.RewardLogDTO",
      RewardLogDTOSerializer, 7).apply {
      // false marks each element as not optional, so decoding demands all seven.
      addElement("id", false)
      addElement("createTime", false)
      addElement("type", false)
      addElement("date", false)
      addElement("taskId", false)
      addElement("lastSyncTime", false)
      addElement("characterId", false)
  }

  /**
   * Order follows the element indices; only taskId (4) and lastSyncTime (5) accept null.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UUIDSerializer,
      InstantSerializer, RewardType.serializer(), LocalDateSerializer,
      UUIDSerializer.nullable, LongSerializer.nullable, StringSerializer)

  public override fun deserialize(decoder: Decoder): RewardLog {
    val dec = decoder.beginStructure(descriptor)
    // One bit per decoded element
    var flag: Int
    var id: UUID?
    var createTime: Instant?
    var type: RewardType?
    var date: LocalDate?
    var taskId: UUID?
    var lastSyncTime: Long?
    var characterId: String
    // In sequential mode every element comes once in index order. All seven are read by position,
    // and flag is set to 127, meaning bits 0 through 6.
    if (dec.decodeSequentially()) {
      id = dec.decodeSerializableElement(descriptor, 0, UUIDSerializer, null)
      createTime = dec.decodeSerializableElement(descriptor, 1, InstantSerializer, null)
      type = dec.decodeSerializableElement(descriptor, 2, RewardType.serializer(), null)
      date = dec.decodeSerializableElement(descriptor, 3, LocalDateSerializer, null)
      taskId = dec.decodeNullableSerializableElement(descriptor, 4, UUIDSerializer, null)
      lastSyncTime = dec.decodeNullableSerializableElement(descriptor, 5, LongSerializer, null)
      characterId = dec.decodeStringElement(descriptor, 6)
      flag = 127
    } else {
      // Otherwise keys may arrive in any order or be absent, so each value starts null and flag
      // starts with no bits set.
      id = null
      createTime = null
      type = null
      date = null
      taskId = null
      lastSyncTime = null
      flag = 0
      var decoding = true
      characterId = ""
      while (decoding) {
        // decodeElementIndex returns the next element's index, or -1 once the structure is
        // exhausted. Index n sets bit 1 shl n, so taskId at 4 sets 0x10.
        val index = dec.decodeElementIndex(descriptor)
        when (index) {
          -1 -> {
            decoding = false
          }
          0 -> {
            // The current value is passed as previousValue, so a repeated key is decoded with the
            // earlier result available.
            id = dec.decodeSerializableElement(descriptor, 0, UUIDSerializer, id)
            flag = flag or 1
          }
          1 -> {
            createTime = dec.decodeSerializableElement(descriptor, 1, InstantSerializer, createTime)
            flag = flag or 2
          }
          2 -> {
            type = dec.decodeSerializableElement(descriptor, 2, RewardType.serializer(), type)
            flag = flag or 4
          }
          3 -> {
            date = dec.decodeSerializableElement(descriptor, 3, LocalDateSerializer, date)
            flag = flag or 8
          }
          4 -> {
            taskId = dec.decodeNullableSerializableElement(descriptor, 4, UUIDSerializer, taskId)
            flag = flag or 0x10
          }
          5 -> {
            lastSyncTime = dec.decodeNullableSerializableElement(descriptor, 5, LongSerializer, lastSyncTime)
            flag = flag or 0x20
          }
          6 -> {
            characterId = dec.decodeStringElement(descriptor, 6)
            flag = flag or 0x40
          }
          else -> {
            // An index outside 0..6 is rejected rather than skipped.
            throw UnknownFieldException(index)
          }
        }
      }
    }
    // endStructure closes the structure once reading is done, before the required-field check.
    dec.endStructure(descriptor)
    // Every element is required; report a missing one before the non-null values are taken
    if (flag != 127) {
      // For example, flag 63 lacks bit 0x40, so characterId is the field reported missing; the
      // names come from the descriptor.
      throwMissingFieldException(flag, 127, descriptor)
    }
    // The !! casts only run after flag == 127, so id, createTime, type and date were all decoded.
    // flag itself goes in as the first constructor argument.
    return RewardLog(flag, id!!, createTime!!, type!!, date!!, taskId, lastSyncTime, characterId)
  }

  /**
   * Writes all seven elements in index order. A null taskId or lastSyncTime is handed to the
   * encoder as null rather than skipped here.
   */
  public override fun serialize(encoder: Encoder, `value`: RewardLog): Unit {
    val output = encoder.beginStructure(descriptor)
    output.encodeSerializableElement(descriptor, 0, UUIDSerializer, value.id)
    output.encodeSerializableElement(descriptor, 1, InstantSerializer, value.createTime)
    output.encodeSerializableElement(descriptor, 2, RewardType.serializer(), value.type)
    output.encodeSerializableElement(descriptor, 3, LocalDateSerializer, value.date)
    output.encodeNullableSerializableElement(descriptor, 4, UUIDSerializer, value.taskId)
    output.encodeNullableSerializableElement(descriptor, 5, LongSerializer, value.lastSyncTime)
    output.encodeStringElement(descriptor, 6, value.characterId)
    output.endStructure(descriptor)
  }
}
