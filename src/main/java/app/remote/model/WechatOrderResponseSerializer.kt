/*
 * Hand-written plugin-style serializer for WechatOrderResponse, which holds eight string fields
 * describing an order. The descriptor assigns indices 0–7, and the decode branches, bitmask bits
 * and encode calls all follow them. Decoding records a bitmask of which fields arrived and passes
 * it, with the nullable locals, to the response constructor; it makes no missing-field check of
 * its own. Encoding writes every field except packageValue, which it may omit when that field
 * holds the literal tested in serialize.
 */
@file:OptIn(InternalSerializationApi::class)
// The plugin's built-in serializers and descriptor class are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object WechatOrderResponseSerializer : GeneratedSerializer<WechatOrderResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "studio.melsaro.data.repository.remote.model.WechatOrderResponse",
        this,
        8,
    ).apply {
        addElement("appId", false)
        addElement("partnerId", false)
        addElement("prepayId", false)
        // packageValue is the only element marked optional, so formats may accept input without it
        // and serialize may leave it out.
        addElement("packageValue", true)
        addElement("nonceStr", false)
        addElement("timeStamp", false)
        addElement("sign", false)
        addElement("outTradeNo", false)
    }

    /**
     * Eight string serializers, one per element in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): WechatOrderResponse = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: String? = null
        // In straight-through mode all eight elements are read, including the optional
        // packageValue, and the mask becomes 0b11111111 (255).
        if (decodeSequentially()) {
            local0 = decodeStringElement(descriptor, 0)
            local1 = decodeStringElement(descriptor, 1)
            local2 = decodeStringElement(descriptor, 2)
            local3 = decodeStringElement(descriptor, 3)
            local4 = decodeStringElement(descriptor, 4)
            local5 = decodeStringElement(descriptor, 5)
            local6 = decodeStringElement(descriptor, 6)
            local7 = decodeStringElement(descriptor, 7)
            bitMask0 = 0b11111111
        } else while (true) {
            // Each key sets its own bit, from 0b1 for appId up to 0b10000000 for outTradeNo; a
            // body lacking only packageValue ends with 0b11110111 (247).
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    local0 = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    local1 = decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    local2 = decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0b100
                }
                3 -> {
                    local3 = decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0b1000
                }
                4 -> {
                    local4 = decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0b10000
                }
                5 -> {
                    local5 = decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0b100000
                }
                6 -> {
                    local6 = decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0b1000000
                }
                7 -> {
                    local7 = decodeStringElement(descriptor, 7)
                    bitMask0 = bitMask0 or 0b10000000
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // No check is made here, so the mask goes to the constructor and the locals for absent
        // fields reach it as null.
        WechatOrderResponse(
            bitMask0 = bitMask0,
            appId = local0,
            partnerId = local1,
            prepayId = local2,
            packageValue = local3,
            nonceStr = local4,
            timeStamp = local5,
            sign = local6,
            outTradeNo = local7,
        )
    }

    /**
     * Writes elements in index order, and only element 3 is conditional.
     */
    override fun serialize(encoder: Encoder, value: WechatOrderResponse) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.appId)
        encodeStringElement(descriptor, 1, value.partnerId)
        encodeStringElement(descriptor, 2, value.prepayId)
        // packageValue is skipped only when it equals "Sign=WXPay" and the format does not ask for
        // defaults; under a default-omitting format that value is left out, while any other value
        // is always written.
        if (shouldEncodeElementDefault(descriptor, 3) || value.packageValue != "Sign=WXPay") {
            encodeStringElement(descriptor, 3, value.packageValue)
        }
        encodeStringElement(descriptor, 4, value.nonceStr)
        encodeStringElement(descriptor, 5, value.timeStamp)
        encodeStringElement(descriptor, 6, value.sign)
        encodeStringElement(descriptor, 7, value.outTradeNo)
    }
}
