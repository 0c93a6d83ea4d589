/*
 * Converts DaysPerWeek to and from a one-element structure holding an optional Int named
 * totalDayCount. deserialize either takes the element directly when the decoder reads in order, or
 * loops over element indices until DECODE_DONE. When the value arrives it sets bit 0 of a mask,
 * then hands the mask and the value to DaysPerWeek. serialize writes the value unless it is 1 and
 * the encoder declines defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Generated serializer for [DaysPerWeek]. */
object DaysPerWeekSerializer : GeneratedSerializer<DaysPerWeek> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("DaysPerWeek", this, 1).apply {
        // Flagged optional, so decoding succeeds when the input lacks this key.
        addElement("totalDayCount", true)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer)

  override fun deserialize(decoder: Decoder): DaysPerWeek {
    val compositeDecoder = decoder.beginStructure(descriptor)
    var seenMask0: Int=0
    var value_0: Int
    if (compositeDecoder.decodeSequentially()) {
      value_0 = compositeDecoder.decodeIntElement(descriptor, 0)
      seenMask0 = seenMask0 or 1
    } else {
      // With no key in the input, 0 remains as the value and the mask stays 0.
      value_0=0
      var loopFlag = true
      while (loopFlag) {
        // Only index 0 is known; every other index except DECODE_DONE ends decoding with
        // UnknownFieldException.
        when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> loopFlag = false
          0 -> {
            value_0 = compositeDecoder.decodeIntElement(descriptor, 0)
            seenMask0 = seenMask0 or 1
          }
          else -> throw UnknownFieldException(elementIndex)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    return DaysPerWeek(
        seenMask0,
        value_0
    )
  }

  override fun serialize(encoder: Encoder, value: DaysPerWeek) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    val self = value
    // A value of 7 is always written; 1 is dropped unless the format requests defaults.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || self.totalDayCount != 1) {
      compositeEncoder.encodeIntElement(descriptor, 0, self.totalDayCount)
    }
    compositeEncoder.endStructure(descriptor)
  }
}
