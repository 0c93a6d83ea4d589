/*
 * Converts ProductDTO to and from any kotlinx.serialization format as a structure of 11 indexed
 * elements. The descriptor built in the companion fixes their serial names, order and optional
 * flags. childSerializers, deserialize and serialize all share one index-to-field mapping: element
 * 5, for example, is always priceDescriptionDecoration through TextDecorationSerializer. A change
 * in one place therefore has to be repeated in the other two and in the descriptor. Only scope,
 * element 7, is optional: serialize may leave it out, and deserialize then falls back to
 * "all_features".
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.model.LocalizedText
import app.model.LocalizedTextSerializer
import app.model.VipType
import studio.melsaro.data.model.serializer.TextDecorationSerializer
import studio.melsaro.data.model.serializer.VipTypeSerializer
import androidx.compose.ui.text.style.TextDecoration

@OptIn(InternalSerializationApi::class)
public class ProductDTOSerializer : GeneratedSerializer<ProductDTO> {
    /**
     * Returns the companion's single descriptor, so every call sees the same object, and the
     * element indices used below are positions in it.
     */
    override val descriptor: SerialDescriptor
        get() = generatedDescriptor
    /**
     * Gives one serializer per element, in index order 0 to 10. The descriptor built with this
     * instance takes its element descriptors from this array, so it must keep the same length and
     * order as the addElement calls. The nullable wrappers at 4 and 6 are what let
     * priceDescription and tag be null.
     */
    override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(
            Int.serializer(),
            LocalizedTextSerializer,
            String.serializer(),
            VipTypeSerializer,
            LocalizedTextSerializer.nullable,
            TextDecorationSerializer,
            LocalizedTextSerializer.nullable,
            String.serializer(),
            LocalizedTextSerializer,
            LocalizedTextSerializer,
            Boolean.serializer(),
    )
    /**
     * Reads one ProductDTO. Depending on what the decoder reports, it accepts either every element
     * in index order or elements by index in any order.
     */
    override fun deserialize(decoder: Decoder): ProductDTO {
        // Bit i is set once element i has been read; decoding only id, title and price leaves
        // 0b111, which is 7.
        var bitMask0 = 0
        var local0: Int = 0
        var local1: LocalizedText? = null
        var local2: String? = null
        var local3: VipType? = null
        var local4: LocalizedText? = null
        var local5: TextDecoration? = null
        var local6: LocalizedText? = null
        var local7: String? = null
        var local8: LocalizedText? = null
        var local9: LocalizedText? = null
        // id and buttonEnable start at 0 and false because their Int and Boolean locals cannot be
        // null, while every object-typed local starts at null until it is decoded.
        var local10: Boolean = false
        var input = decoder
        // beginStructure opens the nested object and must be matched by the endStructure call
        // after all elements are read.
        val dec = input.beginStructure(descriptor)
        // A decoder answers true here only when it will deliver every element once and in index
        // order, so this branch reads 0 to 10 straight through without asking for indices.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeIntElement(descriptor, 0)
            bitMask0 = bitMask0 or (1 shl 0)
            // The current value is passed as the previous value, which a decoder may merge into;
            // on this path it is still null.
            local1 = dec.decodeSerializableElement(descriptor, 1, LocalizedTextSerializer, local1)
            bitMask0 = bitMask0 or (1 shl 1)
            local2 = dec.decodeStringElement(descriptor, 2)
            bitMask0 = bitMask0 or (1 shl 2)
            local3 = dec.decodeSerializableElement(descriptor, 3, VipTypeSerializer, local3)
            bitMask0 = bitMask0 or (1 shl 3)
            // priceDescription goes through the nullable decoder, so an explicit null is accepted
            // and still sets bit 4.
            local4 = dec.decodeNullableSerializableElement(descriptor, 4, LocalizedTextSerializer, local4)
            bitMask0 = bitMask0 or (1 shl 4)
            local5 = dec.decodeSerializableElement(descriptor, 5, TextDecorationSerializer, local5)
            bitMask0 = bitMask0 or (1 shl 5)
            local6 = dec.decodeNullableSerializableElement(descriptor, 6, LocalizedTextSerializer, local6)
            bitMask0 = bitMask0 or (1 shl 6)
            local7 = dec.decodeStringElement(descriptor, 7)
            bitMask0 = bitMask0 or (1 shl 7)
            local8 = dec.decodeSerializableElement(descriptor, 8, LocalizedTextSerializer, local8)
            bitMask0 = bitMask0 or (1 shl 8)
            local9 = dec.decodeSerializableElement(descriptor, 9, LocalizedTextSerializer, local9)
            bitMask0 = bitMask0 or (1 shl 9)
            local10 = dec.decodeBooleanElement(descriptor, 10)
            bitMask0 = bitMask0 or (1 shl 10)
        } else {
            // Each round asks the decoder which element comes next, until it reports DECODE_DONE.
            // Elements may therefore arrive in any order, and a repeated one is simply decoded
            // again over its earlier value.
            while (true) {
                val index = dec.decodeElementIndex(descriptor)
                // Any index that is neither DECODE_DONE nor 0 to 10 ends decoding with
                // UnknownFieldException.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        local0 = dec.decodeIntElement(descriptor, 0)
                        bitMask0 = bitMask0 or (1 shl 0)
                    }
                    1 -> {
                        local1 = dec.decodeSerializableElement(descriptor, 1, LocalizedTextSerializer, local1)
                        bitMask0 = bitMask0 or (1 shl 1)
                    }
                    2 -> {
                        local2 = dec.decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or (1 shl 2)
                    }
                    3 -> {
                        local3 = dec.decodeSerializableElement(descriptor, 3, VipTypeSerializer, local3)
                        bitMask0 = bitMask0 or (1 shl 3)
                    }
                    4 -> {
                        local4 = dec.decodeNullableSerializableElement(descriptor, 4, LocalizedTextSerializer, local4)
                        bitMask0 = bitMask0 or (1 shl 4)
                    }
                    5 -> {
                        local5 = dec.decodeSerializableElement(descriptor, 5, TextDecorationSerializer, local5)
                        bitMask0 = bitMask0 or (1 shl 5)
                    }
                    6 -> {
                        local6 = dec.decodeNullableSerializableElement(descriptor, 6, LocalizedTextSerializer, local6)
                        bitMask0 = bitMask0 or (1 shl 6)
                    }
                    7 -> {
                        local7 = dec.decodeStringElement(descriptor, 7)
                        bitMask0 = bitMask0 or (1 shl 7)
                    }
                    8 -> {
                        local8 = dec.decodeSerializableElement(descriptor, 8, LocalizedTextSerializer, local8)
                        bitMask0 = bitMask0 or (1 shl 8)
                    }
                    9 -> {
                        local9 = dec.decodeSerializableElement(descriptor, 9, LocalizedTextSerializer, local9)
                        bitMask0 = bitMask0 or (1 shl 9)
                    }
                    10 -> {
                        local10 = dec.decodeBooleanElement(descriptor, 10)
                        bitMask0 = bitMask0 or (1 shl 10)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure after the last element. In the constructor call that follows, any
        // required non-null field that was never decoded makes its !! throw NullPointerException,
        // while an absent priceDescription or tag stays null.
        dec.endStructure(descriptor)
        // An absent scope (bit 7 clear) takes the data class's default.
        return ProductDTO(local0, local1!!, local2!!, local3!!, local4, local5!!, local6, local7 ?: "all_features", local8!!, local9!!, local10)
    }
    /**
     * Writes every element in index order; only scope may be skipped. For example, with scope
     * equal to "all_features" and a format whose shouldEncodeElementDefault is false, element 7 is
     * left out, and deserialize later restores "all_features" through its fallback. Any other
     * scope value is always written.
     */
    override fun serialize(encoder: Encoder, value: ProductDTO) {
        val output = encoder
        // This beginStructure and the endStructure at the end bracket all the element writes.
        val output1 = output.beginStructure(descriptor)
        output1.encodeIntElement(descriptor, 0, value.id)
        output1.encodeSerializableElement(descriptor, 1, LocalizedTextSerializer, value.title)
        output1.encodeStringElement(descriptor, 2, value.price)
        output1.encodeSerializableElement(descriptor, 3, VipTypeSerializer, value.vipType)
        // A null priceDescription goes through encodeNullableSerializableElement, which leaves it
        // to the format how the null is written.
        output1.encodeNullableSerializableElement(descriptor, 4, LocalizedTextSerializer, value.priceDescription)
        output1.encodeSerializableElement(descriptor, 5, TextDecorationSerializer, value.priceDescriptionDecoration)
        output1.encodeNullableSerializableElement(descriptor, 6, LocalizedTextSerializer, value.tag)
        // scope is only written when it differs from its default or defaults are encoded
        if (output1.shouldEncodeElementDefault(descriptor, 7) || value.scope != "all_features") output1.encodeStringElement(descriptor, 7, value.scope) else Unit
        output1.encodeSerializableElement(descriptor, 8, LocalizedTextSerializer, value.purchaseButtonText)
        output1.encodeSerializableElement(descriptor, 9, LocalizedTextSerializer, value.purchasedButtonText)
        output1.encodeBooleanElement(descriptor, 10, value.buttonEnable)
        output1.endStructure(descriptor)
    }

    /**
     * instance is declared before generatedDescriptor because the descriptor's initializer passes
     * instance in. With the two swapped, the descriptor would be built while instance is still
     * null.
     */
    companion object {
        @JvmField
        val instance = ProductDTOSerializer()
        private val generatedDescriptor = run {
            // The serial name is the string formats see, and it differs from this file's package;
            // 11 is the element count and must match childSerializers.
            val result = PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.ProductDTO", instance, 11)
            result.addElement("id", isOptional = false)
            result.addElement("title", isOptional = false)
            result.addElement("price", isOptional = false)
            result.addElement("vipType", isOptional = false)
            result.addElement("priceDescription", isOptional = false)
            result.addElement("priceDescriptionDecoration", isOptional = false)
            result.addElement("tag", isOptional = false)
            // isOptional true is what allows decoding to finish without element 7; every other
            // element is marked required.
            result.addElement("scope", isOptional = true)
            result.addElement("purchaseButtonText", isOptional = false)
            result.addElement("purchasedButtonText", isOptional = false)
            result.addElement("buttonEnable", isOptional = false)
            result
        }
    }
}
