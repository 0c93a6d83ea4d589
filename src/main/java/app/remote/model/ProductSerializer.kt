/*
 * Serializes Product as an eleven-element structure in fixed index order. The elements are plain
 * strings, a boolean, localized texts, a VIP type and a text decoration, and each goes through its
 * own serializer. Decoding reads the elements either sequentially or by index in any order. It
 * stores each in a local and sets bit 1 shl index in a mask, then passes the mask and all eleven
 * values by position to the Product constructor. Encoding writes every element except scope, which
 * is skipped when it holds all_features unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import app.model.LocalizedText
import app.model.LocalizedTextSerializer
import common.VipType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import studio.melsaro.data.model.serializer.TextDecorationSerializer
import studio.melsaro.data.model.serializer.VipTypeSerializer
import androidx.compose.ui.text.style.TextDecoration

@OptIn(InternalSerializationApi::class)
object ProductSerializer : GeneratedSerializer<Product> {
    /**
     * Only scope, index 7, is flagged optional. The other ten are marked required, including the
     * nullable priceDescription and tag.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.Product", this, 11).apply {
            addElement("id", false)
            addElement("title", false)
            addElement("price", false)
            addElement("vipType", false)
            addElement("priceDescription", false)
            addElement("priceDescriptionDecoration", false)
            addElement("tag", false)
            addElement("scope", true)
            addElement("purchaseButtonText", false)
            addElement("purchasedButtonText", false)
            addElement("buttonEnable", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {

        // Entries line up with descriptor indices 0 to 10. Entries 4 and 6 are nullable, matching
        // the two elements decoded with decodeNullableSerializableElement.
        return arrayOf(String.serializer(), LocalizedTextSerializer, String.serializer(), VipTypeSerializer, LocalizedTextSerializer.nullable, TextDecorationSerializer, LocalizedTextSerializer.nullable, String.serializer(), LocalizedTextSerializer, LocalizedTextSerializer, Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): Product {
        var i: Int
        val descriptor1 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor1)
        // Local names do not follow field names: text holds id, localizedText title, text3 price,
        // localizedText2 priceDescription, localizedText3 tag, text4 scope, localizedText4
        // purchaseButtonText, text2 purchasedButtonText and bl buttonEnable.
        var text: String? = null
        var text2: LocalizedText? = null
        var text3: String? = null
        var vipType: VipType? = null
        var localizedText: LocalizedText? = null
        var textDecoration: TextDecoration? = null
        var localizedText2: LocalizedText? = null
        var text4: String? = null
        var localizedText3: LocalizedText? = null
        var localizedText4: LocalizedText? = null
        var bl = false
        // In sequential mode all eleven elements are read in index order with no previous values.
        // The mask is set to 2047, which is 2 to the 11th minus 1, so every bit from 0 to 10 is
        // set.
        if (compositeDecoder.decodeSequentially()) {
            text = compositeDecoder.decodeStringElement(descriptor1, 0)
            localizedText = compositeDecoder.decodeSerializableElement(descriptor1, 1, LocalizedTextSerializer, null) as LocalizedText
            text3 = compositeDecoder.decodeStringElement(descriptor1, 2)
            vipType = compositeDecoder.decodeSerializableElement(descriptor1, 3, VipTypeSerializer, null) as VipType
            // Decoded through the nullable path, so an explicit null for priceDescription is
            // accepted; index 6, tag, follows the same rule.
            localizedText2 = compositeDecoder.decodeNullableSerializableElement(descriptor1, 4, LocalizedTextSerializer, null) as LocalizedText?
            textDecoration = compositeDecoder.decodeSerializableElement(descriptor1, 5, TextDecorationSerializer, null) as TextDecoration
            localizedText3 = compositeDecoder.decodeNullableSerializableElement(descriptor1, 6, LocalizedTextSerializer, null) as LocalizedText?
            text4 = compositeDecoder.decodeStringElement(descriptor1, 7)
            localizedText4 = compositeDecoder.decodeSerializableElement(descriptor1, 8, LocalizedTextSerializer, null) as LocalizedText
            text2 = compositeDecoder.decodeSerializableElement(descriptor1, 9, LocalizedTextSerializer, null) as LocalizedText
            bl = compositeDecoder.decodeBooleanElement(descriptor1, 10)
            i = 2047
        } else {
            var bl2 = true
            i = 0
            while (bl2) {
                // In keyed mode each index read sets bit 1 shl index, so scope at 7 adds 128 and
                // buttonEnable at 10 adds 1024. Input lacking only scope ends at 2047 minus 128,
                // which is 1919.
                val n = compositeDecoder.decodeElementIndex(descriptor1)
                when (n) {
                    0 -> {
                        text = compositeDecoder.decodeStringElement(descriptor1, 0)
                        i = i or 1
                        continue
                    }

                    1 -> {
                        // The earlier value for this index is passed as the previous value, so a
                        // duplicated key is decoded with it available. The same pattern repeats
                        // for each serializable element.
                        localizedText = compositeDecoder.decodeSerializableElement(descriptor1, 1, LocalizedTextSerializer, localizedText) as LocalizedText
                        i = i or 2
                        continue
                    }

                    2 -> {
                        text3 = compositeDecoder.decodeStringElement(descriptor1, 2)
                        i = i or 4
                        continue
                    }

                    3 -> {
                        vipType = compositeDecoder.decodeSerializableElement(descriptor1, 3, VipTypeSerializer, vipType) as VipType
                        i = i or 8
                        continue
                    }

                    4 -> {
                        localizedText2 = compositeDecoder.decodeNullableSerializableElement(descriptor1, 4, LocalizedTextSerializer, localizedText2) as LocalizedText?
                        i = i or 16
                        continue
                    }

                    5 -> {
                        textDecoration = compositeDecoder.decodeSerializableElement(descriptor1, 5, TextDecorationSerializer, textDecoration) as TextDecoration
                        i = i or 32
                        continue
                    }

                    6 -> {
                        localizedText3 = compositeDecoder.decodeNullableSerializableElement(descriptor1, 6, LocalizedTextSerializer, localizedText3) as LocalizedText?
                        i = i or 64
                        continue
                    }

                    7 -> {
                        text4 = compositeDecoder.decodeStringElement(descriptor1, 7)
                        i = i or 128
                        continue
                    }

                    8 -> {
                        localizedText4 = compositeDecoder.decodeSerializableElement(descriptor1, 8, LocalizedTextSerializer, localizedText4) as LocalizedText
                        i = i or 256
                        continue
                    }

                    9 -> {
                        text2 = compositeDecoder.decodeSerializableElement(descriptor1, 9, LocalizedTextSerializer, text2) as LocalizedText
                        i = i or 512
                        continue
                    }

                    10 -> {
                        bl = compositeDecoder.decodeBooleanElement(descriptor1, 10)
                        i = i or 1024
                        continue
                    }

                    -1 -> {
                        // -1 signals that no elements remain, and the loop exits at the while
                        // test. Any other index outside 0 to 10 throws UnknownFieldException.
                        bl2 = false
                        continue
                    }

                    else -> throw UnknownFieldException(n)
                }
            }
        }
        // endStructure has to run after the last element so the decoder closes the object before
        // the Product is built.
        compositeDecoder.endStructure(descriptor1)
        // Arguments follow descriptor index order after the mask, which is why the mismatched
        // local names still land in the right constructor slots.
        return Product(i, text, localizedText, text3, vipType, localizedText2, textDecoration, localizedText3, text4, localizedText4, text2, bl)
    }

    override fun serialize(encoder: Encoder, value: Product) {
        val descriptor1 = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor1)
        val product1 = value
        val product2 = value
        // Elements are written in index order, and the required ones are always emitted whatever
        // their value.
        compositeEncoder.encodeStringElement(descriptor1, 0, product1.id)
        compositeEncoder.encodeSerializableElement(descriptor1, 1, LocalizedTextSerializer, product1.title)
        compositeEncoder.encodeStringElement(descriptor1, 2, product1.price)
        compositeEncoder.encodeSerializableElement(descriptor1, 3, VipTypeSerializer, product1.vipType)
        compositeEncoder.encodeNullableSerializableElement(descriptor1, 4, LocalizedTextSerializer, product1.priceDescription)
        compositeEncoder.encodeSerializableElement(descriptor1, 5, TextDecorationSerializer, product1.priceDescriptionDecoration)
        compositeEncoder.encodeNullableSerializableElement(descriptor1, 6, LocalizedTextSerializer, product1.tag)
        // scope is emitted only when the encoder wants defaults or the value differs from
        // all_features. For example, scope equal to all_features with defaults off writes no key,
        // while any other string is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor1, 7) || product2.scope != "all_features") {
            compositeEncoder.encodeStringElement(descriptor1, 7, product2.scope)
        }
        compositeEncoder.encodeSerializableElement(descriptor1, 8, LocalizedTextSerializer, product1.purchaseButtonText)
        compositeEncoder.encodeSerializableElement(descriptor1, 9, LocalizedTextSerializer, product1.purchasedButtonText)
        compositeEncoder.encodeBooleanElement(descriptor1, 10, product1.buttonEnable)
        compositeEncoder.endStructure(descriptor1)
    }
}
