/*
 * Encodes and decodes LocalizedText by hand with kotlinx.serialization, in the form of a generated
 * serializer. The descriptor fixes seven elements at indices 0 to 6, and childSerializers,
 * serialize and deserialize all rely on that same order. The Suppress annotation lets the file
 * reach library-internal members such as throwMissingFieldException. Decoding reads either in
 * sequence or through an index loop, records each element it reads in a bitmask, then rejects
 * input that lacks any of the seven elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [LocalizedText]: a base string plus a nullable text for each supported language.
 */
@OptIn(InternalSerializationApi::class)
object LocalizedTextSerializer : GeneratedSerializer<LocalizedText> {
    /**
     * Element order here sets each field's index, and only base is declared non-nullable.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("studio.melsaro.data.model.LocalizedText") {
        element("base", String.serializer().descriptor)
        element("en", String.serializer().nullable.descriptor)
        element("ja", String.serializer().nullable.descriptor)
        element("zh", String.serializer().nullable.descriptor)
        element("zh_rTW", String.serializer().nullable.descriptor)
        element("zh_rHK", String.serializer().nullable.descriptor)
        element("ko", String.serializer().nullable.descriptor)
    }

    /**
     * Must stay in the same order and nullability as the descriptor elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    /**
     * Passes all seven elements to the encoder in index order, handing each nullable language text
     * over as it is, null included.
     */
    override fun serialize(encoder: Encoder, value: LocalizedText) {
        return encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.base)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.en)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.ja)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.zh)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.zh_rTW)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.zh_rHK)
            encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.ko)
        }
    }
    override fun deserialize(decoder: Decoder): LocalizedText = decoder.decodeStructure(descriptor) {
        var base: String? = null
        var en: String? = null
        var ja: String? = null
        var zh: String? = null
        var zh_rTW: String? = null
        var zh_rHK: String? = null
        var ko: String? = null
        // One bit per element index that has been read
        var seen = 0
        // Formats that guarantee every element in declaration order take this branch, so all seven
        // are read and seen is set straight to 127, with bits 0 to 6 set.
        if (decodeSequentially()) {
            base = decodeStringElement(descriptor, 0)
            // No earlier value exists on this path, so null is given as the previous value.
            en = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            ja = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            zh = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            zh_rTW = decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            zh_rHK = decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            ko = decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            seen = 127
        } else {
            // Sentinel == DECODE_DONE == -1
            var index = decodeElementIndex(descriptor)
            // Formats may return indices in any order, so each branch reads one element and sets
            // that element's bit.
            while (index != CompositeDecoder.DECODE_DONE) {
                when (index) {
                    0 -> {
                        base = decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        // Passes the value already held as the previous value, which matters only
                        // if the input repeats a key.
                        en = decodeNullableSerializableElement(descriptor, index, String.serializer(), en)
                        seen = seen or 2
                    }
                    2 -> {
                        ja = decodeNullableSerializableElement(descriptor, index, String.serializer(), ja)
                        seen = seen or 4
                    }
                    3 -> {
                        zh = decodeNullableSerializableElement(descriptor, index, String.serializer(), zh)
                        seen = seen or 8
                    }
                    4 -> {
                        zh_rTW = decodeNullableSerializableElement(descriptor, index, String.serializer(), zh_rTW)
                        // The masks keep doubling per index, and 0x10 is 16, bit 4.
                        seen = seen or 0x10
                    }
                    5 -> {
                        zh_rHK = decodeNullableSerializableElement(descriptor, index, String.serializer(), zh_rHK)
                        seen = seen or 0x20
                    }
                    6 -> {
                        ko = decodeNullableSerializableElement(descriptor, index, String.serializer(), ko)
                        seen = seen or 0x40
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
                index = decodeElementIndex(descriptor)
            }
        }
        // Every element is required, even the nullable ones, because no defaults exist. For
        // example, input without "ko" leaves seen at 63 instead of 127, and the exception reports
        // which elements are missing.
        if (seen != 127) throwMissingFieldException(seen, 127, descriptor)
        // base is non-null here because bit 0 can only be set after decodeStringElement has
        // assigned it.
        LocalizedText(base!!, en, ja, zh, zh_rTW, zh_rHK, ko)
    }
}
