/*
 * Converts GetProductResponse to and from kotlinx.serialization formats as three elements:
 * products, countDownTime and earlyBirdConfig. The products serializer is read from
 * GetProductResponse.lazySerializers[0] each time it is used, while the other two elements use
 * LongSerializer and EarlyBirdConfigSerializer. Products is always written. CountDownTime and
 * earlyBirdConfig are marked optional and are left out of the output when null, unless the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GetProductResponseSerializer : GeneratedSerializer<GetProductResponse> {
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      GetProductResponse.lazySerializers[0].value as KSerializer<*>,
      LongSerializer.nullable,
      EarlyBirdConfigSerializer.nullable,
    )

    /**
     * Collects each element into a local and records in a bit mask which ones appeared. It then
     * passes that mask to the GetProductResponse constructor ahead of the three values. An index
     * outside 0 to 2 throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): GetProductResponse {
        val descriptor = GetProductResponseSerializer.descriptor
        val input = decoder.beginStructure(descriptor)
        var products: List<ProductDTO?>? = null
        var countDownTime: Long? = null
        var earlyBirdConfig: EarlyBirdConfig? = null
        // Bit mask of the elements that were present in the input
        var seen: Int
        if (input.decodeSequentially()) {
            products = input.decodeSerializableElement<List<ProductDTO?>?>(descriptor, 0, GetProductResponse.lazySerializers[0].value as DeserializationStrategy<List<ProductDTO?>?>, null)
            countDownTime = input.decodeNullableSerializableElement<Long>(descriptor, 1, LongSerializer, null)
            earlyBirdConfig = input.decodeNullableSerializableElement<EarlyBirdConfig>(descriptor, 2, EarlyBirdConfigSerializer, null)
            // 0b0111 is 7, with bits 0 to 2 set, because this branch reads all three elements.
            seen = 0b0111
        } else {
            var reading = true
            var mask = 0
            // For input that holds only products, the loop sets bit 0 alone, so the mask is 1 and
            // countDownTime and earlyBirdConfig stay null.
            while (reading) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // The earlier products value is passed as the previous value, so if the
                        // key repeats, the list serializer receives what was read so far.
                        products = input.decodeSerializableElement<List<ProductDTO?>?>(descriptor, 0, GetProductResponse.lazySerializers[0].value as DeserializationStrategy<List<ProductDTO?>?>, products)
                        mask = mask or 0b0001
                    }
                    1 -> {
                        countDownTime = input.decodeNullableSerializableElement<Long>(descriptor, 1, LongSerializer, countDownTime)
                        mask = mask or 0b0010
                    }
                    2 -> {
                        earlyBirdConfig = input.decodeNullableSerializableElement<EarlyBirdConfig>(descriptor, 2, EarlyBirdConfigSerializer, earlyBirdConfig)
                        mask = mask or 0b0100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            seen = mask
        }
        input.endStructure(descriptor)
        return GetProductResponse(seen, products, countDownTime, earlyBirdConfig)
    }

    override fun serialize(encoder: Encoder, value: GetProductResponse) {
        val descriptor = GetProductResponseSerializer.descriptor
        val output = encoder.beginStructure(descriptor)
        // This is the same lazily held list serializer used in deserialize, cast to a
        // serialization strategy for writing.
        val productsSerializer = GetProductResponse.lazySerializers[0].value as SerializationStrategy<List<ProductDTO?>?>
        val products = value.products
        val earlyBirdConfig = value.earlyBirdConfig
        val countDownTime = value.countDownTime
        output.encodeSerializableElement<List<ProductDTO?>?>(descriptor, 0, productsSerializer, products)
        // CountDownTime is written only when the format wants defaults written or the value is
        // non-null. With countDownTime null and defaults not encoded, the key is left out
        // entirely, which the optional flag set in the init block allows on input.
        if (output.shouldEncodeElementDefault(descriptor, 1) || countDownTime != null) output.encodeNullableSerializableElement<Long>(descriptor, 1, LongSerializer, countDownTime)
        if (output.shouldEncodeElementDefault(descriptor, 2) || earlyBirdConfig != null) output.encodeNullableSerializableElement<EarlyBirdConfig>(descriptor, 2, EarlyBirdConfigSerializer, earlyBirdConfig)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    override val descriptor: SerialDescriptor
    init {
        // Three elements: the second argument of addElement marks products as required and the
        // other two as optional, which matches the conditional writes in serialize.
        val serialDescriptor = PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.GetProductResponse", this, 3)
        serialDescriptor.addElement("products", false)
        serialDescriptor.addElement("countDownTime", true)
        serialDescriptor.addElement("earlyBirdConfig", true)
        descriptor = serialDescriptor
    }
}
