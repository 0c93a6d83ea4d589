/*
 * Converts a payment order response between its nine string fields and any kotlinx.serialization
 * format. The descriptor fixes each field's wire name and element index. Both deserialize and
 * serialize address elements by those indexes, so the descriptor, childSerializers and the two
 * methods must list the fields in the same order. Decoding reads the fields either straight
 * through or by index, builds a bitmask of the fields it saw, and passes that mask with the values
 * to the AlipayPayResponse constructor. The file-level suppression lets this code reach library
 * members marked internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * 支付宝订单响应模型序列化器
 */
object AlipayPayResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<AlipayPayResponse> {
    /**
     * The count 9 must match the number of addElement calls below, which assign indexes 0 to 8 in
     * the order they are added.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "studio.melsaro.data.repository.remote.model.AlipayPayResponse", this, 9
    ).apply {
        // Every element is registered as non-optional. The names are the exact wire keys, such as
        // out_trade_no, not camel-case Kotlin names.
        addElement("code", false)
        addElement("msg", false)
        addElement("app_id", false)
        addElement("out_trade_no", false)
        addElement("trade_no", false)
        addElement("total_amount", false)
        addElement("seller_id", false)
        addElement("charset", false)
        addElement("timestamp", false)
    }

    /**
     * Holds one serializer per element index, and all of them are strings. Formats that inspect
     * the structure read this list, so its length and order must match the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): AlipayPayResponse {
        // beginStructure opens the object and must be paired with endStructure below before the
        // result is built.
        val composite = decoder.beginStructure(descriptor)
        // Bit n is set once element n is read. For example, input holding only code and msg yields
        // 1 or 2 = 3, while all nine fields give 511, which is 2 to the ninth power minus one.
        var fields = 0
        var code: String? = null
        var msg: String? = null
        var app_id: String? = null
        var out_trade_no: String? = null
        var trade_no: String? = null
        var total_amount: String? = null
        var seller_id: String? = null
        var charset: String? = null
        var timestamp: String? = null

        // A decoder that returns true promises every element in index order, so all nine are read
        // directly and the mask is set to full without looking at any keys.
        if (composite.decodeSequentially()) {
            code = composite.decodeStringElement(descriptor, 0)
            msg = composite.decodeStringElement(descriptor, 1)
            app_id = composite.decodeStringElement(descriptor, 2)
            out_trade_no = composite.decodeStringElement(descriptor, 3)
            trade_no = composite.decodeStringElement(descriptor, 4)
            total_amount = composite.decodeStringElement(descriptor, 5)
            seller_id = composite.decodeStringElement(descriptor, 6)
            charset = composite.decodeStringElement(descriptor, 7)
            timestamp = composite.decodeStringElement(descriptor, 8)
            fields = 511
        } else {
            // Otherwise keys may arrive in any order or be absent. decodeElementIndex reports the
            // next element's index until it returns -1 at the end of the object, and an index
            // outside 0 to 8 raises UnknownFieldException.
            fieldLoop@ while (true) {
                when (val i = composite.decodeElementIndex(descriptor)) {
                    -1 -> break@fieldLoop
                    // If a key appears twice, it is read twice: the later value replaces the
                    // earlier one and the bit stays set.
                    0 -> { code = composite.decodeStringElement(descriptor, 0); fields = fields or 1 }
                    1 -> { msg = composite.decodeStringElement(descriptor, 1); fields = fields or 2 }
                    2 -> { app_id = composite.decodeStringElement(descriptor, 2); fields = fields or 4 }
                    3 -> { out_trade_no = composite.decodeStringElement(descriptor, 3); fields = fields or 8 }
                    4 -> { trade_no = composite.decodeStringElement(descriptor, 4); fields = fields or 16 }
                    5 -> { total_amount = composite.decodeStringElement(descriptor, 5); fields = fields or 32 }
                    6 -> { seller_id = composite.decodeStringElement(descriptor, 6); fields = fields or 64 }
                    7 -> { charset = composite.decodeStringElement(descriptor, 7); fields = fields or 128 }
                    8 -> { timestamp = composite.decodeStringElement(descriptor, 8); fields = fields or 256 }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // Closes the structure so the decoder finishes the object before the response is
        // constructed.
        composite.endStructure(descriptor)

        @Suppress("UNCHECKED_CAST")
        return AlipayPayResponse(
            fields, code, msg, app_id,
            out_trade_no, trade_no, total_amount, seller_id,
            charset, timestamp
        )
    }

    /**
     * Writes all nine fields in index order and omits none, since each property is passed as a
     * non-null String.
     */
    override fun serialize(encoder: Encoder, value: AlipayPayResponse) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.code)
        composite.encodeStringElement(descriptor, 1, value.msg)
        composite.encodeStringElement(descriptor, 2, value.app_id)
        composite.encodeStringElement(descriptor, 3, value.out_trade_no)
        composite.encodeStringElement(descriptor, 4, value.trade_no)
        composite.encodeStringElement(descriptor, 5, value.total_amount)
        composite.encodeStringElement(descriptor, 6, value.seller_id)
        composite.encodeStringElement(descriptor, 7, value.charset)
        composite.encodeStringElement(descriptor, 8, value.timestamp)
        composite.endStructure(descriptor)
    }

    /**
     * Returns an empty array because the response type takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
