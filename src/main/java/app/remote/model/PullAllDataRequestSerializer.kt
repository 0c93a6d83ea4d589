/*
 * Reads and writes PullAllDataRequest for kotlinx.serialization through a four-element descriptor.
 * deserialize reads the elements in fixed order when the decoder allows it, and otherwise by index
 * until DECODE_DONE, setting a bit for each element it receives. It then requires the first three
 * elements and picks a constructor depending on whether characterId arrived. serialize writes all
 * four elements in descriptor order. The Suppress annotation lets the file use
 * kotlinx.serialization's internal API, such as PluginGeneratedSerialDescriptor and
 * throwMissingFieldException.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public object PullAllDataRequestSerializer : GeneratedSerializer<PullAllDataRequest> {
  /**
   * Element indices 0 to 3 here must match childSerializers and the index literals used below.
   * Only characterId is flagged optional, so an input may leave it out.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.PullAllDataRequest", this, 4).apply {
    addElement("latestSyncTime", false)
    addElement("installId", false)
    addElement("forceGetAllTorriViaData", false)
    addElement("characterId", true)
  }

  /**
   * Listed in descriptor order; only latestSyncTime accepts null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    LongSerializer.nullable,
    StringSerializer,
    BooleanSerializer,
    StringSerializer,
  )

  override fun deserialize(decoder: Decoder): PullAllDataRequest {
    val decoder_ = decoder.beginStructure(descriptor)
    // Bit n is set once element n has been decoded
    var bitMask0: Int = 0
    var latestSyncTime: Long? = null
    var installId: String? = null
    var forceGetAllTorriViaData = false
    var characterId: String? = null
    // This path is taken only for decoders that deliver every element in order, so each element is
    // read once without an index lookup.
    if (decoder_.decodeSequentially()) {
      latestSyncTime = decoder_.decodeNullableSerializableElement(descriptor, 0, LongSerializer, latestSyncTime)
      bitMask0 = bitMask0 or 1
      installId = decoder_.decodeStringElement(descriptor, 1)
      bitMask0 = bitMask0 or 2
      forceGetAllTorriViaData = decoder_.decodeBooleanElement(descriptor, 2)
      bitMask0 = bitMask0 or 4
      characterId = decoder_.decodeStringElement(descriptor, 3)
      bitMask0 = bitMask0 or 8
    } else {
      while (true) {
        // Elements may come in any order or not at all, and an index outside 0..3 raises
        // UnknownFieldException.
        when (val element_ = decoder_.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE ->
            break
          0 -> {
            latestSyncTime = decoder_.decodeNullableSerializableElement(descriptor, 0, LongSerializer, latestSyncTime)
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            installId = decoder_.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            forceGetAllTorriViaData =decoder_.decodeBooleanElement(descriptor, 2)
            bitMask0 = bitMask0 or 4
          }
          3 -> {
            characterId = decoder_.decodeStringElement(descriptor, 3)
            bitMask0 = bitMask0 or 8
          }
          else -> throw UnknownFieldException(element_)
        }
      }
    }
    decoder_.endStructure(descriptor)
    // bitMask0 records which fields arrived. For example, 7 (0b0111) means
    // characterId was absent and takes its default. A missing required bit makes construction
    // fail.
    if ((bitMask0 and 7) != 7) throwMissingFieldException(bitMask0, 7, descriptor)
    // If characterId is missing, it is left out of the call so PullAllDataRequest supplies its own
    // default.
    return if ((bitMask0 and 8) == 0) {
      // installId cannot be null here, because bit 2 passed the check above.
      PullAllDataRequest(latestSyncTime = latestSyncTime, installId = installId!!, forceGetAllTorriViaData = forceGetAllTorriViaData)
    } else {
      PullAllDataRequest(latestSyncTime, installId!!, forceGetAllTorriViaData, characterId!!)
    }
  }

  /**
   * characterId is written even when it equals its default, so the output always holds all four
   * elements.
   */
  override fun serialize(encoder: Encoder, value: PullAllDataRequest) {
    val encoder_ = encoder.beginStructure(descriptor)
    encoder_.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.latestSyncTime)
    encoder_.encodeStringElement(descriptor, 1, value.installId)
    encoder_.encodeBooleanElement(descriptor, 2, value.forceGetAllTorriViaData)
    encoder_.encodeStringElement(descriptor, 3, value.characterId)
    encoder_.endStructure(descriptor)
  }
}
