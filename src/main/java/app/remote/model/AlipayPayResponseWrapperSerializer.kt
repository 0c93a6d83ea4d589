// Built on the serialization plugin's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.remote.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts AlipayPayResponseWrapper to and from kotlinx.serialization formats as three required
 * elements. The first is the nested response, handled by AlipayPayResponseSerializer, and the
 * other two are the sign and sign_type strings. The descriptor, childSerializers, deserialize and
 * serialize all use the same indices 0 to 2. Decoding records each element it sees as a bit in n
 * and fails unless all three bits are set.
 */
object AlipayPayResponseWrapperSerializer : GeneratedSerializer<AlipayPayResponseWrapper> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.AlipayPayResponseWrapper", this, 3).apply {
            // The false flag marks the element as required, so input without this key fails in
            // deserialize.
            addElement("alipay_trade_app_pay_response", false)
            addElement("sign", false)
            addElement("sign_type", false)
        }

    /**
     * The order must match the descriptor indices 0 to 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            AlipayPayResponseSerializer,
            StringSerializer,
            StringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): AlipayPayResponseWrapper {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // This is true only when the format promises every element in index order, which lets the
        // key loop and the per-key bits be skipped.
        val _res = compositeDecoder.decodeSequentially()
        var response: AlipayPayResponse? = null
        var sign = null as String?
        var signType = null as String?
        var n = 0

        if (_res) {
            response = compositeDecoder.decodeSerializableElement(descriptor, 0, AlipayPayResponseSerializer, null)
            sign = compositeDecoder.decodeStringElement(descriptor, 1)
            signType = compositeDecoder.decodeStringElement(descriptor, 2)
            // All three elements were read, so all three bits (1, 2 and 4) are set at once.
            n = 7
        } else {
            // Stays 1 until decodeElementIndex returns -1 (DECODE_DONE) after the last key.
            var n3 = 1
            while (n3 != 0) {
                val n2 = compositeDecoder.decodeElementIndex(descriptor)
                when (n2) {
                    -1 -> n3 = 0
                    0 -> {
                        // A repeated key is decoded again, with the earlier value passed in as the
                        // previous one; repeated strings simply overwrite.
                        response = compositeDecoder.decodeSerializableElement(descriptor, 0, AlipayPayResponseSerializer, response)
                        n = n or 1
                    }
                    1 -> {
                        sign = compositeDecoder.decodeStringElement(descriptor, 1)
                        n = n or 2
                    }
                    2 -> {
                        signType = compositeDecoder.decodeStringElement(descriptor, 2)
                        n = n or 4
                    }
                    else -> throw UnknownFieldException(n2)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // All three fields are required
        if (7 != (n and 7)) {
            // For example, input with only sign and sign_type leaves n at 2 or 4 = 6, and 6 and 7
            // is 6, not 7, so element 0 is reported missing.
            throwMissingFieldException(n, 7, descriptor)
        }
        // The mask check above guarantees that each variable was assigned, so the casts and !!
        // hold.
        return AlipayPayResponseWrapper(response!!, sign as String, signType as String)
    }

    override fun serialize(encoder: Encoder, value: AlipayPayResponseWrapper) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeSerializableElement(descriptor, 0, AlipayPayResponseSerializer, value.response)
        compositeEncoder.encodeStringElement(descriptor, 1, value.sign)
        compositeEncoder.encodeStringElement(descriptor, 2, value.sign_type)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The wrapper has no type parameters, so the interface default is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
