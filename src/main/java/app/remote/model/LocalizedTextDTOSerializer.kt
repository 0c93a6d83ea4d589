/*
 * Converts a localized text record, made of a numeric id plus six language strings, to and from
 * kotlinx.serialization formats. It follows the same indexed scheme as the payment response
 * serializer. The descriptor defines element indexes 0 to 6, and deserialize fills locals and a
 * seen-fields bitmask before calling the LocalizedTextDTO constructor. serialize then writes every
 * element back in index order.
 */
package app.remote.model

/**
 * 本地化文本类型序列化器
 */
object LocalizedTextDTOSerializer : kotlinx.serialization.internal.GeneratedSerializer<LocalizedTextDTO> {
    /**
     * Declares seven elements. The zh_rHK and zh_rTW wire keys are read from properties of the
     * same names when encoding, but are held in the zhHk and zhTw locals while decoding.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.LocalizedTextDTO", this, 7).apply {
        addElement("id", false)
        addElement("en", false)
        addElement("ja", false)
        addElement("zh", false)
        addElement("zh_rHK", false)
        addElement("zh_rTW", false)
        addElement("ko", false)
    }

    /**
     * Index 0 is a Long for the id and indexes 1 to 6 are strings, matching the decode and encode
     * calls.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(kotlinx.serialization.internal.LongSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): LocalizedTextDTO {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var fields = 0
        // id starts at 0L rather than null because it is a primitive. If its key never arrives,
        // the value stays 0, and only the clear bit 1 in the mask records that it was not read.
        var id = 0L
        var en: String? = null
        var ja: String? = null
        var zh: String? = null
        var zhHk: String? = null
        var zhTw: String? = null
        var ko: String? = null
        // Sequential decoding reads all seven elements in order and sets the mask to 127, the sum
        // of bits 1 through 64.
        if (composite.decodeSequentially()) {;id = composite.decodeLongElement(desc, 0);en = composite.decodeStringElement(desc, 1);ja = composite.decodeStringElement(desc, 2);zh = composite.decodeStringElement(desc, 3);zhHk = composite.decodeStringElement(desc, 4);zhTw = composite.decodeStringElement(desc, 5);ko = composite.decodeStringElement(desc, 6);fields = 127} else {
            // In keyed decoding, each index sets its own bit, so a record with only id, en and ko
            // gives 1 + 2 + 64 = 67. An index of -1 ends the loop, and any other unexpected index
            // throws.
            ind_lbl@while (true) { when (val index = composite.decodeElementIndex(desc)) {
                    -1 -> break@ind_lbl
                    0 -> {id = composite.decodeLongElement(desc, 0);fields = fields or 1;}
                    1 -> {en = composite.decodeStringElement(desc, 1);fields = fields or 2;}
                    2 -> {ja = composite.decodeStringElement(desc, 2);fields = fields or 4;}
                    3 -> {zh = composite.decodeStringElement(desc, 3);fields = fields or 8;}
                    4 -> {zhHk = composite.decodeStringElement(desc, 4);fields = fields or 16;}
                    5 -> {zhTw = composite.decodeStringElement(desc, 5);fields = fields or 32;}
                    6 -> {ko = composite.decodeStringElement(desc, 6);fields = fields or 64;}
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        // Must run before returning so the decoder finishes reading the object.
        composite.endStructure(desc)
        @Suppress("UNCHECKED_CAST")
        return LocalizedTextDTO(fields, id, en, ja, zh, zhHk, zhTw, ko)
    }

    /**
     * Always writes all seven elements: the id as a Long, then the six strings in index order.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: LocalizedTextDTO) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
            composite.encodeLongElement(desc, 0, value.id)
            composite.encodeStringElement(desc, 1, value.en)
            composite.encodeStringElement(desc, 2, value.ja)
            composite.encodeStringElement(desc, 3, value.zh)
            composite.encodeStringElement(desc, 4, value.zh_rHK)
            composite.encodeStringElement(desc, 5, value.zh_rTW)
            composite.encodeStringElement(desc, 6, value.ko)
            composite.endStructure(desc)
    }

    /**
     * Returns an empty array because there are no type parameters and so no serializers to report.
     */
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return emptyArray()
    }
}
