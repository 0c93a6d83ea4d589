/*
 * Encodes OrderRequest as five required elements and decodes it back, rejecting input that lacks
 * any of them. serialize writes elements in descriptor index order; deserialize either reads them
 * in that order or loops over the indices the decoder reports, recording each in a bit mask. After
 * the structure ends, the mask is compared with the full value before the constructor is called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object OrderRequestSerializer : GeneratedSerializer<OrderRequest> {
  /**
   * Five elements, all marked not optional; their call order sets indices 0 to 4, which serialize,
   * deserialize and childSerializers all rely on.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.OrderRequest", this, 5).apply {
        addElement("timesOfUsed", false)
        addElement("daysOfUsed", false)
        addElement("appVersion", false)
        addElement("productId", false)
        addElement("installChannel", false)
      }

  public override fun serialize(encoder: Encoder, `value`: OrderRequest) {
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeLongElement(descriptor, 0, value.timesOfUsed)
    compositeOutput.encodeLongElement(descriptor, 1, value.daysOfUsed)
    compositeOutput.encodeStringElement(descriptor, 2, value.appVersion)
    compositeOutput.encodeIntElement(descriptor, 3, value.productId)
    compositeOutput.encodeStringElement(descriptor, 4, value.installChannel)
    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): OrderRequest {
    // Bit mask of the elements that were read
    var seen: Int = 0
    var timesOfUsed: Long = 0L
    var daysOfUsed: Long = 0L
    var appVersion: String? = null
    var productId: Int = 0
    var installChannel: String? = null
    val compositeDecoder = decoder.beginStructure(descriptor)
    // When the decoder guarantees declaration order, all five elements are read straight through
    // and the mask is set to 31 (0b11111) directly.
    if (compositeDecoder.decodeSequentially()) {
      timesOfUsed = compositeDecoder.decodeLongElement(descriptor, 0)
      daysOfUsed = compositeDecoder.decodeLongElement(descriptor, 1)
      appVersion = compositeDecoder.decodeStringElement(descriptor, 2)
      productId = compositeDecoder.decodeIntElement(descriptor, 3)
      installChannel = compositeDecoder.decodeStringElement(descriptor, 4)
      seen = 31
    } else {
      var done: Boolean = false
      while (!done) {
        val index: Int = compositeDecoder.decodeElementIndex(descriptor)
        // Bits follow indices: timesOfUsed 1, daysOfUsed 2, appVersion 4, productId 8,
        // installChannel 16; an index outside 0 to 4 that is not DECODE_DONE raises
        // UnknownFieldException.
        when (index) {
          CompositeDecoder.DECODE_DONE -> done = true
          0 -> {
            timesOfUsed = compositeDecoder.decodeLongElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            daysOfUsed = compositeDecoder.decodeLongElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            appVersion = compositeDecoder.decodeStringElement(descriptor, 2)
            seen = seen or 4
          }
          3 -> {
            productId = compositeDecoder.decodeIntElement(descriptor, 3)
            seen = seen or 8
          }
          4 -> {
            installChannel = compositeDecoder.decodeStringElement(descriptor, 4)
            seen = seen or 16
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // endStructure runs before the field check, so the structure is closed even when a required
    // element turns out absent; for example, with productId missing seen ends at 23, and the check
    // below, expecting 31, reports the element whose bit 8 is unset.
    compositeDecoder.endStructure(descriptor)
    // Fields never read still hold 0L, 0 or null; seen is checked so these placeholders never
    // reach the constructor.
    if (seen != 31) throwMissingFieldException(seen, 31, descriptor)
    // The mask check guarantees appVersion and installChannel were read, so the !! operators do
    // not throw here; named arguments keep the constructor's parameter order independent of
    // element order.
    return OrderRequest(
        productId = productId,
        timesOfUsed = timesOfUsed,
        daysOfUsed = daysOfUsed,
        appVersion = appVersion!!,
        installChannel = installChannel!!
    )
  }

  /**
   * Same order as the descriptor: two Longs, a String, an Int and a String.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val result: Array<KSerializer<*>> = arrayOf(Long.serializer(), Long.serializer(),
        String.serializer(), Int.serializer(), String.serializer())
    return result
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
