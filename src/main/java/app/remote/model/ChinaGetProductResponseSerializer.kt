/*
 * Serializes ChinaGetProductResponse as a three-element structure in which products is required
 * and countDownTime and earlyBirdConfig are optional. The products list serializer comes from the
 * class's own childSerializers array of lazily built serializers, read at index 0 by
 * childSerializers, serialize and deserialize alike. When encoding, each optional element is left
 * out if it is null and the format does not ask for defaults. Decoding gathers the values plus a
 * bit mask of which elements were read and passes both to the class constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ChinaGetProductResponseSerializer : GeneratedSerializer<ChinaGetProductResponse> {
  /**
   * True on countDownTime and earlyBirdConfig marks them optional in the descriptor, so formats
   * may accept input without them; products, marked false, is required.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.ChinaGetProductResponse", this, 3).apply {
        addElement("products", false)
        addElement("countDownTime", true)
        addElement("earlyBirdConfig", true)
      }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Entries are Lazy, so .value builds the products serializer on first access and reuses it
    // afterwards.
    val lazySerializers = ChinaGetProductResponse.childSerializers
    val productsSerializer = lazySerializers[0]
    return arrayOf<KSerializer<*>>(productsSerializer.value, Long.serializer().nullable, EarlyBirdConfig.serializer().nullable)
  }

  override fun serialize(encoder: Encoder, `value`: ChinaGetProductResponse) {
    val productsSerializer = ChinaGetProductResponse.childSerializers[0]
    val compositeOutput = encoder.beginStructure(descriptor)
	val self = `value`
	val output = compositeOutput
	// The array is typed KSerializer<*>, so this cast to a List<Product> strategy is unchecked and
	// relies on entry 0 being that serializer.
	output.encodeSerializableElement(descriptor, 0,
        productsSerializer.value as SerializationStrategy<List<Product>>, self.products)
	// The empty branch skips the element: when shouldEncodeElementDefault returns false and
	// countDownTime is null, no key is written; a non-null value, or a format that encodes
	// defaults, gets it written.
	if (!output.shouldEncodeElementDefault(descriptor, 1) && self.countDownTime == null) {} else {
	output.encodeNullableSerializableElement(descriptor, 1,
        Long.serializer(), self.countDownTime)
	}
	if (!output.shouldEncodeElementDefault(descriptor, 2) && self.earlyBirdConfig == null) {} else {
	output.encodeNullableSerializableElement(descriptor, 2,
        EarlyBirdConfig.serializer(), self.earlyBirdConfig)
	}
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): ChinaGetProductResponse {
    val lazySerializers = ChinaGetProductResponse.childSerializers
    // Bit mask of the elements that were read
    var seen: Int = 0
    var products: List<Product>? = null
    var countDownTime: Long? = null
    var earlyBirdConfig: EarlyBirdConfig? = null
    val compositeInput = decoder.beginStructure(descriptor)
    // Sequential decoders supply all three elements in order, so 7 (0b111, every bit) is set at
    // once.
    if (compositeInput.decodeSequentially()) {
      products = compositeInput.decodeSerializableElement(descriptor, 0,
          lazySerializers[0].value as DeserializationStrategy<List<Product>>, products)
      countDownTime = compositeInput.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), countDownTime)
      earlyBirdConfig = compositeInput.decodeNullableSerializableElement(descriptor, 2, EarlyBirdConfig.serializer(), earlyBirdConfig)
      seen = 7
    } else {
      var done: Boolean = false
      while (!done) {
        // Index i sets bit 1 shl i; for example, input carrying only products and earlyBirdConfig
        // ends with seen equal to 0x5.
        when (val index = compositeInput.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> done = true
          0 -> {
            products = compositeInput.decodeSerializableElement(descriptor, 0,
                lazySerializers[0].value as DeserializationStrategy<List<Product>>, products)
            seen = seen or 0x1
          }
          1 -> {
            countDownTime = compositeInput.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), countDownTime)
            seen = seen or 0x2
          }
          2 -> {
            earlyBirdConfig = compositeInput.decodeNullableSerializableElement(descriptor, 2, EarlyBirdConfig.serializer(), earlyBirdConfig)
            seen = seen or 0x4
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    compositeInput.endStructure(descriptor)
    // Elements never read are still null here; the mask goes along with them so the constructor
    // receives which elements were present.
    return ChinaGetProductResponse(seen, products, countDownTime, earlyBirdConfig)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
