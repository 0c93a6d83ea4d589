/*
 * Converts CharacterDTO to and from any kotlinx.serialization format by hand, through the
 * GeneratedSerializer interface. The init block builds one descriptor that lists 23 elements.
 * Their positions are the indices used by childSerializers, deserialize and serialize, so all four
 * lists must keep the same order and count. Reading records which elements arrived in an Int
 * bitmask and passes it to the CharacterDTO constructor along with the values. Writing emits all
 * 23 elements in index order, nulls included, and the only state is the descriptor set once at
 * initialization.
 */
@file:OptIn(InternalSerializationApi::class)
// The built-in primitive serializers and the generated descriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * A singleton, so every caller shares the one descriptor built in init.
 */
object CharacterDtoSerializer : GeneratedSerializer<CharacterDTO> {
    /**
     * Set exactly once in init. The element names added there are the keys that keyed formats such
     * as JSON read and write.
     */
    override val descriptor: SerialDescriptor

    init {
        // The capacity 23 must equal the number of addElement calls below. Passing this lets the
        // descriptor take each element's own descriptor from childSerializers.
        val generatedDescriptor =
            PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.CharacterDTO", this, 23)
        // Each addElement call fixes the next index, starting at 0 for characterId. The false flag
        // marks the element as not optional, so none of the 23 is declared optional in the
        // descriptor.
        generatedDescriptor.addElement("characterId", false)
        generatedDescriptor.addElement("isNameValid", false)
        generatedDescriptor.addElement("name", false)
        generatedDescriptor.addElement("gender", false)
        generatedDescriptor.addElement("level", false)
        generatedDescriptor.addElement("health", false)
        generatedDescriptor.addElement("maxHealth", false)
        generatedDescriptor.addElement("experience", false)
        generatedDescriptor.addElement("gemstone", false)
        generatedDescriptor.addElement("strength", false)
        generatedDescriptor.addElement("agility", false)
        generatedDescriptor.addElement("intelligence", false)
        generatedDescriptor.addElement("equippedModel", false)
        generatedDescriptor.addElement("equippedHeadwear", false)
        generatedDescriptor.addElement("equippedUpperwear", false)
        generatedDescriptor.addElement("equippedLowerwear", false)
        generatedDescriptor.addElement("equippedLeftweapon", false)
        generatedDescriptor.addElement("equippedRightweapon", false)
        generatedDescriptor.addElement("equippedBackjewelry", false)
        generatedDescriptor.addElement("lastSyncTime", false)
        generatedDescriptor.addElement("eyeId", false)
        generatedDescriptor.addElement("bodyId", false)
        // hairId takes index 22, the last. Adding an element means raising the capacity above and
        // extending childSerializers, both decode branches, the bitmask and serialize to match.
        generatedDescriptor.addElement("hairId", false)
        descriptor = generatedDescriptor
    }

    /**
     * Returns one serializer per element in descriptor index order. The descriptor takes element
     * kinds and nullability from this array, so a mismatch with the addElement order would
     * misdescribe fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        val longSerializer = LongSerializer
        // The four nullable string wrappers serve indices 13, 16, 17 and 18, and the four nullable
        // long wrappers serve 19 through 22. Each one is a separate but equivalent wrapper.
        val nullableString = stringSerializer.nullable
        val nullableString1 = stringSerializer.nullable
        val nullableString2 = stringSerializer.nullable
        val nullableString3 = stringSerializer.nullable
        val nullableLong = longSerializer.nullable
        val nullableLong1 = longSerializer.nullable
        val nullableLong2 = longSerializer.nullable
        val nullableLong3 = longSerializer.nullable
        // Positions are: 0 string, 1 boolean, 2 string, 3 and 4 int, 5 to 8 long, 9 to 11 float,
        // 12 string, 13 nullable string, 14 and 15 string, 16 to 18 nullable string, 19 to 22
        // nullable long.
        return arrayOf<KSerializer<*>>(
            stringSerializer, BooleanSerializer, stringSerializer, IntSerializer, IntSerializer,
            longSerializer, longSerializer, longSerializer, longSerializer,
            FloatSerializer, FloatSerializer, FloatSerializer,
            stringSerializer, nullableString, stringSerializer, stringSerializer, nullableString1, nullableString2,
            nullableString3, nullableLong, nullableLong1, nullableLong2, nullableLong3
        )
    }

    /**
     * Reads either the sequential layout or keyed elements in any order. It then builds
     * CharacterDTO from the collected values and the bitmask of which ones arrived.
     */
    override fun deserialize(decoder: Decoder): CharacterDTO {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // One bit per element that was read; the DTO constructor checks it for missing fields.
        var seenFields = 0
        // These are placeholders until the matching element is read. A field that never arrives
        // keeps null, zero or false here, and its bit stays clear.
        var characterId: String? = null
        var isNameValid = false
        var name: String? = null
        var gender = 0
        var level = 0
        var health = 0L
        var maxHealth = 0L
        var experience = 0L
        var gemstone = 0L
        var strength = 0f
        var agility = 0f
        var intelligence = 0f
        var equippedModel: String? = null
        var equippedHeadwear: String? = null
        var equippedUpperwear: String? = null
        var equippedLowerwear: String? = null
        var equippedLeftweapon: String? = null
        var equippedRightweapon: String? = null
        var equippedBackjewelry: String? = null
        var lastSyncTime: Long? = null
        var eyeId: Long? = null
        var bodyId: Long? = null
        var hairId: Long? = null
        // When the decoder reports sequential mode, every element comes in index order with no
        // keys, so all 23 are read back to back.
        if (compositeDecoder.decodeSequentially()) {
            characterId = compositeDecoder.decodeStringElement(descriptor, 0)
            isNameValid = compositeDecoder.decodeBooleanElement(descriptor, 1)
            name = compositeDecoder.decodeStringElement(descriptor, 2)
            gender = compositeDecoder.decodeIntElement(descriptor, 3)
            level = compositeDecoder.decodeIntElement(descriptor, 4)
            health = compositeDecoder.decodeLongElement(descriptor, 5)
            maxHealth = compositeDecoder.decodeLongElement(descriptor, 6)
            experience = compositeDecoder.decodeLongElement(descriptor, 7)
            gemstone = compositeDecoder.decodeLongElement(descriptor, 8)
            strength = compositeDecoder.decodeFloatElement(descriptor, 9)
            agility = compositeDecoder.decodeFloatElement(descriptor, 10)
            intelligence = compositeDecoder.decodeFloatElement(descriptor, 11)
            equippedModel = compositeDecoder.decodeStringElement(descriptor, 12)
            // Sequential input has no earlier value for this element, so null is passed as the
            // previous value.
            equippedHeadwear = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, StringSerializer, null)
            equippedUpperwear = compositeDecoder.decodeStringElement(descriptor, 14)
            equippedLowerwear = compositeDecoder.decodeStringElement(descriptor, 15)
            equippedLeftweapon = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, StringSerializer, null)
            equippedRightweapon = compositeDecoder.decodeNullableSerializableElement(descriptor, 17, StringSerializer, null)
            equippedBackjewelry = compositeDecoder.decodeNullableSerializableElement(descriptor, 18, StringSerializer, null)
            lastSyncTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 19, LongSerializer, null)
            eyeId = compositeDecoder.decodeNullableSerializableElement(descriptor, 20, LongSerializer, null)
            bodyId = compositeDecoder.decodeNullableSerializableElement(descriptor, 21, LongSerializer, null)
            hairId = compositeDecoder.decodeNullableSerializableElement(descriptor, 22, LongSerializer, null)
            // All 23 low bits are set (2^23 − 1 = 8388607), marking every element as present,
            // because the sequential path reads every index.
            seenFields = 8388607
        } else {
            var index: Int
            // decodeElementIndex returns the index of the next element present in the input, or -1
            // when the structure has no more. Elements may arrive in any order and any of them may
            // be absent.
            while (compositeDecoder.decodeElementIndex(descriptor).also { index = it } != -1) {
                // Each branch reads one element and sets bit 1 shl index. If a key appears twice,
                // the later value wins and the bit is set again. For example, input with only
                // characterId and name gives seenFields = 1 or 4 = 5. Any other index ends
                // decoding with UnknownFieldException.
                when (index) {
                    0 -> {
                        characterId = compositeDecoder.decodeStringElement(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        isNameValid = compositeDecoder.decodeBooleanElement(descriptor, 1)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        name = compositeDecoder.decodeStringElement(descriptor, 2)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        gender = compositeDecoder.decodeIntElement(descriptor, 3)
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        level = compositeDecoder.decodeIntElement(descriptor, 4)
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        health = compositeDecoder.decodeLongElement(descriptor, 5)
                        seenFields = seenFields or 0x20
                    }
                    6 -> {
                        maxHealth = compositeDecoder.decodeLongElement(descriptor, 6)
                        seenFields = seenFields or 0x40
                    }
                    7 -> {
                        experience = compositeDecoder.decodeLongElement(descriptor, 7)
                        seenFields = seenFields or 0x80
                    }
                    8 -> {
                        gemstone = compositeDecoder.decodeLongElement(descriptor, 8)
                        seenFields = seenFields or 0x100
                    }
                    9 -> {
                        strength = compositeDecoder.decodeFloatElement(descriptor, 9)
                        seenFields = seenFields or 0x200
                    }
                    10 -> {
                        agility = compositeDecoder.decodeFloatElement(descriptor, 10)
                        seenFields = seenFields or 0x400
                    }
                    11 -> {
                        intelligence = compositeDecoder.decodeFloatElement(descriptor, 11)
                        seenFields = seenFields or 0x800
                    }
                    12 -> {
                        equippedModel = compositeDecoder.decodeStringElement(descriptor, 12)
                        seenFields = seenFields or 0x1000
                    }
                    13 -> {
                        // Nullable elements pass the value read so far as the previous value. That
                        // value is null unless this key was already seen.
                        equippedHeadwear = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, StringSerializer, equippedHeadwear)
                        seenFields = seenFields or 0x2000
                    }
                    14 -> {
                        equippedUpperwear = compositeDecoder.decodeStringElement(descriptor, 14)
                        seenFields = seenFields or 0x4000
                    }
                    15 -> {
                        equippedLowerwear = compositeDecoder.decodeStringElement(descriptor, 15)
                        seenFields = seenFields or 0x8000
                    }
                    16 -> {
                        equippedLeftweapon = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, StringSerializer, equippedLeftweapon)
                        seenFields = seenFields or 65536
                    }
                    17 -> {
                        equippedRightweapon = compositeDecoder.decodeNullableSerializableElement(descriptor, 17, StringSerializer, equippedRightweapon)
                        seenFields = seenFields or 131072
                    }
                    18 -> {
                        equippedBackjewelry = compositeDecoder.decodeNullableSerializableElement(descriptor, 18, StringSerializer, equippedBackjewelry)
                        seenFields = seenFields or 262144
                    }
                    19 -> {
                        lastSyncTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 19, LongSerializer, lastSyncTime)
                        seenFields = seenFields or 524288
                    }
                    20 -> {
                        eyeId = compositeDecoder.decodeNullableSerializableElement(descriptor, 20, LongSerializer, eyeId)
                        seenFields = seenFields or 1048576
                    }
                    21 -> {
                        bodyId = compositeDecoder.decodeNullableSerializableElement(descriptor, 21, LongSerializer, bodyId)
                        seenFields = seenFields or 2097152
                    }
                    22 -> {
                        hairId = compositeDecoder.decodeNullableSerializableElement(descriptor, 22, LongSerializer, hairId)
                        seenFields = seenFields or 4194304
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must follow the last read so the decoder consumes the end of the structure
        // before the DTO is built.
        compositeDecoder.endStructure(descriptor)
        // seenFields goes first, ahead of the 23 values in index order. The constructor, not this
        // method, decides whether clear bits are an error.
        return CharacterDTO(
            seenFields,
            characterId, isNameValid, name, gender, level,
            health, maxHealth, experience, gemstone,
            strength, agility, intelligence,
            equippedModel, equippedHeadwear, equippedUpperwear, equippedLowerwear, equippedLeftweapon,
            equippedRightweapon, equippedBackjewelry,
            lastSyncTime, eyeId, bodyId, hairId
        )
    }

    /**
     * Writes all 23 elements in index order without any default check, so the output always
     * carries every element. Nullable ones go through encodeNullableSerializableElement, which
     * lets the format write its own null.
     */
    override fun serialize(encoder: Encoder, value: CharacterDTO) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Each index here must match the descriptor and the matching branch in deserialize, or
        // values would be written under the wrong key.
        compositeEncoder.encodeStringElement(descriptor, 0, value.characterId)
        compositeEncoder.encodeBooleanElement(descriptor, 1, value.isNameValid)
        compositeEncoder.encodeStringElement(descriptor, 2, value.name)
        compositeEncoder.encodeIntElement(descriptor, 3, value.gender)
        compositeEncoder.encodeIntElement(descriptor, 4, value.level)
        compositeEncoder.encodeLongElement(descriptor, 5, value.health)
        compositeEncoder.encodeLongElement(descriptor, 6, value.maxHealth)
        compositeEncoder.encodeLongElement(descriptor, 7, value.experience)
        compositeEncoder.encodeLongElement(descriptor, 8, value.gemstone)
        compositeEncoder.encodeFloatElement(descriptor, 9, value.strength)
        compositeEncoder.encodeFloatElement(descriptor, 10, value.agility)
        compositeEncoder.encodeFloatElement(descriptor, 11, value.intelligence)
        compositeEncoder.encodeStringElement(descriptor, 12, value.equippedModel)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.equippedHeadwear)
        compositeEncoder.encodeStringElement(descriptor, 14, value.equippedUpperwear)
        compositeEncoder.encodeStringElement(descriptor, 15, value.equippedLowerwear)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 16, StringSerializer, value.equippedLeftweapon)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 17, StringSerializer, value.equippedRightweapon)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 18, StringSerializer, value.equippedBackjewelry)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 19, LongSerializer, value.lastSyncTime)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 20, LongSerializer, value.eyeId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 21, LongSerializer, value.bodyId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 22, LongSerializer, value.hairId)
        // Closes the structure opened above. Without it, formats such as JSON would not write the
        // closing of the object.
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Delegates to the GeneratedSerializer default, so this serializer supplies no type-argument
     * serializers of its own.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
