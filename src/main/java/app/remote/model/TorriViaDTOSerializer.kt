/*
 * Converts TorriViaDTO to and from any kotlinx.serialization format as a 16-element structure. It
 * holds ids and counters as Long or Int, image URLs and a color as Strings, three nested
 * PresetTaskDTO values and a list of TorriViaTextDTO. The descriptor lists the element names,
 * childSerializers() gives the serializer per index, and deserialize and serialize call the
 * matching typed element method for each index. The list serializer for element 15 is built once,
 * on first use, and shared through a private extension on the TorriViaDTO companion at the bottom
 * of the file. That extension is read by childSerializers(), by both decode paths and by
 * serialize. The file-level suppression lets the code compile against internal
 * kotlinx.serialization classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for TorriViaDTO. Element index i is tied to bit 1 shl i of the seen mask, to
 * slot i of childSerializers, and to the decode and encode calls for index i. Reordering one of
 * these without the others mixes up fields.
 */
object TorriViaDTOSerializer : GeneratedSerializer<TorriViaDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.TorriViaDTO", this, 16).apply {
            addElement("id", isOptional = false)
            addElement("year", isOptional = false)
            addElement("month", isOptional = false)
            addElement("bossImageUrl", isOptional = false)
            addElement("badgeImageUrl", isOptional = false)
            addElement("backgroundImageUrl", isOptional = false)
            addElement("health", isOptional = false)
            addElement("exp", isOptional = false)
            addElement("gem", isOptional = false)
            addElement("presetStr", isOptional = false)
            addElement("presetInt", isOptional = false)
            addElement("presetAgi", isOptional = false)
            addElement("backgroundColor", isOptional = false)
            addElement("nameId", isOptional = false)
            addElement("badgeNameId", isOptional = false)
            // localizedTexts, at index 15, is the only element whose serializer comes from the
            // lazily built array.
            addElement("localizedTexts", isOptional = false)
        }

    /**
     * Entries 9 to 11 reuse the one PresetTaskDTOSerializer object. The last entry reads the lazy
     * list serializer, so the first call to this method is what builds it if nothing has built it
     * yet.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        IntSerializer,
        IntSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        LongSerializer,
        IntSerializer,
        IntSerializer,
        PresetTaskDTOSerializer,
        PresetTaskDTOSerializer,
        PresetTaskDTOSerializer,
        StringSerializer,
        LongSerializer,
        LongSerializer,
        TorriViaDTO.childSerializers[15].value
    )

    override fun deserialize(decoder: Decoder): TorriViaDTO {
        val composite = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were decoded
        var seen = 0
        // Primitive slots start at 0 and reference slots start at null. Each decoded element
        // overwrites its own slot.
        var id = 0L
        var year = 0
        var month = 0
        var bossImageUrl: String? = null
        var badgeImageUrl: String? = null
        var backgroundImageUrl: String? = null
        var health = 0L
        var exp = 0
        var gem = 0
        var presetStr: PresetTaskDTO? = null
        var presetInt: PresetTaskDTO? = null
        var presetAgi: PresetTaskDTO? = null
        var backgroundColor: String? = null
        var nameId = 0L
        var badgeNameId = 0L
        var localizedTexts: List<TorriViaTextDTO>? = null

        // Sequential decoding reads all 16 elements in index order, and each nested read passes
        // null as its previous value.
        if (composite.decodeSequentially()) {
            id = composite.decodeLongElement(descriptor, 0)
            year = composite.decodeIntElement(descriptor, 1)
            month = composite.decodeIntElement(descriptor, 2)
            bossImageUrl = composite.decodeStringElement(descriptor, 3)
            badgeImageUrl = composite.decodeStringElement(descriptor, 4)
            backgroundImageUrl = composite.decodeStringElement(descriptor, 5)
            health = composite.decodeLongElement(descriptor, 6)
            exp = composite.decodeIntElement(descriptor, 7)
            gem = composite.decodeIntElement(descriptor, 8)
            presetStr = composite.decodeSerializableElement(descriptor, 9, PresetTaskDTOSerializer, null)
            presetInt = composite.decodeSerializableElement(descriptor, 10, PresetTaskDTOSerializer, null)
            presetAgi = composite.decodeSerializableElement(descriptor, 11, PresetTaskDTOSerializer, null)
            backgroundColor = composite.decodeStringElement(descriptor, 12)
            nameId = composite.decodeLongElement(descriptor, 13)
            badgeNameId = composite.decodeLongElement(descriptor, 14)
            // The array is typed KSerializer<*>, so the cast restores the list element type. It
            // holds because slot 15 is the ListSerializer of TorriViaTextDTO built at the bottom
            // of the file.
            localizedTexts = composite.decodeSerializableElement(
                descriptor, 15,
                TorriViaDTO.childSerializers[15].value as DeserializationStrategy<List<TorriViaTextDTO>>,
                null
            )
            // All 16 elements present
            seen = 0xFFFF
        } else {
            var done = true
            while (done) {
                // done stays true while elements remain, and -1 sets it false. Any index past 15
                // throws UnknownFieldException. If an index repeats, the later value replaces the
                // earlier one.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> done = false
                    0 -> {
                        id = composite.decodeLongElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        year = composite.decodeIntElement(descriptor, 1)
                        seen = seen or 0x2
                    }
                    2 -> {
                        month = composite.decodeIntElement(descriptor, 2)
                        seen = seen or 0x4
                    }
                    3 -> {
                        bossImageUrl = composite.decodeStringElement(descriptor, 3)
                        seen = seen or 0x8
                    }
                    4 -> {
                        badgeImageUrl = composite.decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        backgroundImageUrl = composite.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        health = composite.decodeLongElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        exp = composite.decodeIntElement(descriptor, 7)
                        seen = seen or 0x80
                    }
                    8 -> {
                        gem = composite.decodeIntElement(descriptor, 8)
                        seen = seen or 0x100
                    }
                    9 -> {
                        // The current presetStr is passed as the previous value, so a decoder that
                        // merges repeated elements can build on the first one. On a first
                        // occurrence this is null.
                        presetStr = composite.decodeSerializableElement(descriptor, 9, PresetTaskDTOSerializer, presetStr)
                        seen = seen or 0x200
                    }
                    10 -> {
                        presetInt = composite.decodeSerializableElement(descriptor, 10, PresetTaskDTOSerializer, presetInt)
                        seen = seen or 0x400
                    }
                    11 -> {
                        presetAgi = composite.decodeSerializableElement(descriptor, 11, PresetTaskDTOSerializer, presetAgi)
                        seen = seen or 0x800
                    }
                    12 -> {
                        backgroundColor = composite.decodeStringElement(descriptor, 12)
                        seen = seen or 0x1000
                    }
                    13 -> {
                        nameId = composite.decodeLongElement(descriptor, 13)
                        seen = seen or 0x2000
                    }
                    14 -> {
                        badgeNameId = composite.decodeLongElement(descriptor, 14)
                        seen = seen or 0x4000
                    }
                    15 -> {
                        // As in the sequential path, this uses the lazy list serializer and passes
                        // the list decoded so far as the previous value.
                        localizedTexts = composite.decodeSerializableElement(
                            descriptor, 15,
                            TorriViaDTO.childSerializers[15].value as DeserializationStrategy<List<TorriViaTextDTO>>,
                            localizedTexts
                        )
                        seen = seen or 0x8000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure opened by beginStructure, so it must follow the last element read
        // in either path.
        composite.endStructure(descriptor)
        // The constructor takes the sixteen field values in descriptor order, none of them null.
        return TorriViaDTO(
            id,
            year,
            month,
            bossImageUrl!!,
            badgeImageUrl!!,
            backgroundImageUrl!!,
            health,
            exp,
            gem,
            presetStr!!,
            presetInt!!,
            presetAgi!!,
            backgroundColor!!,
            nameId,
            badgeNameId,
            localizedTexts!!
        )
    }

    /**
     * Writes all 16 elements in index order on every call, because none is marked optional in the
     * descriptor.
     */
    override fun serialize(encoder: Encoder, value: TorriViaDTO) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.id)
        composite.encodeIntElement(descriptor, 1, value.year)
        composite.encodeIntElement(descriptor, 2, value.month)
        composite.encodeStringElement(descriptor, 3, value.bossImageUrl)
        composite.encodeStringElement(descriptor, 4, value.badgeImageUrl)
        composite.encodeStringElement(descriptor, 5, value.backgroundImageUrl)
        composite.encodeLongElement(descriptor, 6, value.health)
        composite.encodeIntElement(descriptor, 7, value.exp)
        composite.encodeIntElement(descriptor, 8, value.gem)
        // The three presets are written as nested structures through the same
        // PresetTaskDTOSerializer object that decoding uses.
        composite.encodeSerializableElement(descriptor, 9, PresetTaskDTOSerializer, value.presetStr)
        composite.encodeSerializableElement(descriptor, 10, PresetTaskDTOSerializer, value.presetInt)
        composite.encodeSerializableElement(descriptor, 11, PresetTaskDTOSerializer, value.presetAgi)
        composite.encodeStringElement(descriptor, 12, value.backgroundColor)
        composite.encodeLongElement(descriptor, 13, value.nameId)
        composite.encodeLongElement(descriptor, 14, value.badgeNameId)
        // Encoding uses the same shared list serializer as decoding, so a list written here is
        // read back with the same element serializer.
        composite.encodeSerializableElement(
            descriptor, 15,
            TorriViaDTO.childSerializers[15].value as SerializationStrategy<List<TorriViaTextDTO>>,
            value.localizedTexts
        )
        composite.endStructure(descriptor)
    }
}

/**
 * The element serializers by index; element 15, the list of TorriViaTextDTO, is made on first use.
 * TorriViaDTO declares no childSerializers and the plugin keeps its own array private, so this
 * file supplies them, elements 0-14 as childSerializers names them.
 */
private val TorriViaDTO.Companion.childSerializers: Array<Lazy<KSerializer<*>>> by lazy {
    // Entries 0 to 14 are wrapped with lazyOf around serializers that already exist. Only entry 15
    // defers building ListSerializer(TorriViaTextDTO.serializer()) until its value is first read.
    // The outer by lazy creates the array once, with the default synchronized mode, and every
    // TorriViaDTO.childSerializers read shares that one array.
    arrayOf(lazyOf(LongSerializer), lazyOf(IntSerializer), lazyOf(IntSerializer), lazyOf(StringSerializer),
        lazyOf(StringSerializer), lazyOf(StringSerializer), lazyOf(LongSerializer), lazyOf(IntSerializer),
        lazyOf(IntSerializer), lazyOf(PresetTaskDTOSerializer), lazyOf(PresetTaskDTOSerializer),
        lazyOf(PresetTaskDTOSerializer), lazyOf(StringSerializer), lazyOf(LongSerializer), lazyOf(LongSerializer),
        lazy { ListSerializer(TorriViaTextDTO.serializer()) })
}
