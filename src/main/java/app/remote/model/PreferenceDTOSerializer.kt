/*
 * Converts PreferenceDTO to and from any kotlinx.serialization format with a class descriptor of
 * 18 elements, whose order fixes each property's index. The descriptor, childSerializers,
 * deserialize and serialize all use the same indices 0 to 17. At indices 1 and 17 they take the
 * SkinMode and FirstDayOfWeek serializers from PreferenceDTO.childSerializers. deserialize reads
 * elements either in one fixed sequence or in whatever order the decoder reports them, and records
 * each read in a bit mask. It rejects input that lacks any element other than the optional 13 and
 * 17. serialize writes every element in index order, but skips those two when they hold their
 * defaults and the format does not ask for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import app.model.FirstDayOfWeek
import app.model.SkinMode
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * GeneratedSerializer comes from the library's internal package, so implementing it needs the
 * InternalSerializationApi opt-in. childSerializers is the extra member that interface asks for.
 */
@OptIn(InternalSerializationApi::class)
object PreferenceDTOSerializer : GeneratedSerializer<PreferenceDTO> {
    /**
     * Element names become field keys in formats such as JSON, so renaming one breaks reading data
     * written earlier. The order of the element calls sets the indices 0 to 17 that every other
     * method relies on.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("studio.melsaro.data.repository.remote.model.PreferenceDTO") {
            element("enablePixelFont", Boolean.serializer().descriptor)
            // This descriptor comes from the serializer at index 1 of
            // PreferenceDTO.childSerializers, the same one that deserialize and serialize cast and
            // use for this element.
            element("skinMode", PreferenceDTO.childSerializers[1].value.descriptor)
            element("enableAudioFeedback", Boolean.serializer().descriptor)
            element("enableVibrationFeedback", Boolean.serializer().descriptor)
            element("numberOfDeaths", Int.serializer().descriptor)
            element("numberOfClickRandomNickNameTimes", Int.serializer().descriptor)
            element("numberOfClickCharacterTimesKey", Int.serializer().descriptor)
            element("enableSurvivalMode", Boolean.serializer().descriptor)
            element("survivalModeEnableTime", Long.serializer().descriptor)
            element("lastSettlementTime", Long.serializer().descriptor)
            element("hasSetupCharacter", Boolean.serializer().descriptor)
            element("installTimes", Int.serializer().descriptor)
            // latestSyncTime may hold null but is not optional: serialize always writes it, and
            // input must contain it, even if only as null.
            element("latestSyncTime", Long.serializer().nullable.descriptor)
            // isOptional lets input leave this element out. deserialize then keeps null, and
            // serialize may skip it when it is null.
            element("startTimeOfContinuousSurvival", Long.serializer().nullable.descriptor, isOptional = true)
            element("characterId", String.serializer().descriptor)
            element("settlementHourMinute", String.serializer().descriptor)
            element("enableSplashAnimation", Boolean.serializer().descriptor)
            // Also optional. When it is absent, deserialize substitutes
            // FirstDayOfWeek.FollowSystem.
            element("firstDayOfWeek", PreferenceDTO.childSerializers[17].value.descriptor, isOptional = true)
        }

    /**
     * Returns one serializer per element in descriptor order, with nullable wrappers at 12 and 13
     * as in the descriptor. It must stay aligned, index for index, with the element list above.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = PreferenceDTO.childSerializers
        return arrayOf(
            Boolean.serializer(),
            childSerializers[1].value,
            Boolean.serializer(),
            Boolean.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            Long.serializer(),
            Long.serializer(),
            Boolean.serializer(),
            Int.serializer(),
            Long.serializer().nullable,
            Long.serializer().nullable,
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            childSerializers[17].value
        )
    }

    /**
     * Starts each local at a placeholder (false, 0, or null for the object-typed fields), fills
     * the locals from the decoder, checks the bit mask, then builds PreferenceDTO. The unchecked
     * casts narrow the shared child serializers to the concrete SkinMode and FirstDayOfWeek
     * strategies that the element calls need.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PreferenceDTO {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = PreferenceDTO.childSerializers
        var enablePixelFont = false
        var skinMode: SkinMode? = null
        var enableAudioFeedback = false
        var enableVibrationFeedback = false
        var numberOfDeaths = 0
        var numberOfClickRandomNickNameTimes = 0
        var numberOfClickCharacterTimesKey = 0
        var enableSurvivalMode = false
        var survivalModeEnableTime = 0L
        var lastSettlementTime = 0L
        var hasSetupCharacter = false
        var installTimes = 0
        var latestSyncTime: Long? = null
        var startTimeOfContinuousSurvival: Long? = null
        var characterId: String? = null
        var settlementHourMinute: String? = null
        var enableSplashAnimation = false
        var firstDayOfWeek: FirstDayOfWeek? = null
        // one bit per element that was read
        var seen: Int
        // When the decoder reports sequential decoding, all 18 elements arrive in index order
        // without index lookups. Each is read directly here, and the loop below is skipped.
        if (composite.decodeSequentially()) {
            enablePixelFont = composite.decodeBooleanElement(descriptor, 0)
            skinMode = composite.decodeSerializableElement(
                descriptor,
                1,
                childSerializers[1].value as DeserializationStrategy<SkinMode>,
                null
            )
            enableAudioFeedback = composite.decodeBooleanElement(descriptor, 2)
            enableVibrationFeedback = composite.decodeBooleanElement(descriptor, 3)
            numberOfDeaths = composite.decodeIntElement(descriptor, 4)
            numberOfClickRandomNickNameTimes = composite.decodeIntElement(descriptor, 5)
            numberOfClickCharacterTimesKey = composite.decodeIntElement(descriptor, 6)
            enableSurvivalMode = composite.decodeBooleanElement(descriptor, 7)
            survivalModeEnableTime = composite.decodeLongElement(descriptor, 8)
            lastSettlementTime = composite.decodeLongElement(descriptor, 9)
            hasSetupCharacter = composite.decodeBooleanElement(descriptor, 10)
            installTimes = composite.decodeIntElement(descriptor, 11)
            // A single Long serializer serves both nullable Long elements, 12 and 13.
            val longSerializer = Long.serializer()
            latestSyncTime = composite.decodeNullableSerializableElement(
                descriptor,
                12,
                longSerializer,
                null
            )
            startTimeOfContinuousSurvival = composite.decodeNullableSerializableElement(
                descriptor,
                13,
                longSerializer,
                null
            )
            characterId = composite.decodeStringElement(descriptor, 14)
            settlementHourMinute = composite.decodeStringElement(descriptor, 15)
            enableSplashAnimation = composite.decodeBooleanElement(descriptor, 16)
            firstDayOfWeek = composite.decodeSerializableElement(
                descriptor,
                17,
                childSerializers[17].value as DeserializationStrategy<FirstDayOfWeek>,
                null
            )
            // Sets all 18 bits (0x3ffff is 2^18 - 1) because this path read every element, so the
            // presence check below passes.
            seen = 0x3ffff
        } else {
            // Element i sets bit 1 shl i. For example, reading characterId at index 14 adds 16384,
            // and firstDayOfWeek at index 17 adds 0x20000.
            seen = 0
            var reading = true
            while (reading) {
                // The decoder returns the index of the next element in the order the input holds
                // them. -1 ends the structure, and any index not handled below raises
                // UnknownFieldException.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 ->
                        reading = false

                    0 -> {
                        enablePixelFont = composite.decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        // Passes the value held so far as previousValue, which the decoder may use
                        // if the element occurs more than once. The bit stays set either way.
                        skinMode = composite.decodeSerializableElement(
                            descriptor,
                            1,
                            childSerializers[1].value as DeserializationStrategy<SkinMode>,
                            skinMode
                        )
                        seen = seen or 2
                    }

                    2 -> {
                        enableAudioFeedback = composite.decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }

                    3 -> {
                        enableVibrationFeedback = composite.decodeBooleanElement(descriptor, 3)
                        seen = seen or 8
                    }

                    4 -> {
                        numberOfDeaths = composite.decodeIntElement(descriptor, 4)
                        seen = seen or 16
                    }

                    5 -> {
                        numberOfClickRandomNickNameTimes = composite.decodeIntElement(descriptor, 5)
                        seen = seen or 32
                    }

                    6 -> {
                        numberOfClickCharacterTimesKey = composite.decodeIntElement(descriptor, 6)
                        seen = seen or 64
                    }

                    7 -> {
                        enableSurvivalMode = composite.decodeBooleanElement(descriptor, 7)
                        seen = seen or 128
                    }

                    8 -> {
                        survivalModeEnableTime = composite.decodeLongElement(descriptor, 8)
                        seen = seen or 256
                    }

                    9 -> {
                        lastSettlementTime = composite.decodeLongElement(descriptor, 9)
                        seen = seen or 512
                    }

                    10 -> {
                        hasSetupCharacter = composite.decodeBooleanElement(descriptor, 10)
                        seen = seen or 1024
                    }

                    11 -> {
                        installTimes = composite.decodeIntElement(descriptor, 11)
                        seen = seen or 2048
                    }

                    12 -> {
                        latestSyncTime = composite.decodeNullableSerializableElement(
                            descriptor,
                            12,
                            Long.serializer(),
                            latestSyncTime
                        )
                        seen = seen or 4096
                    }

                    13 -> {
                        startTimeOfContinuousSurvival = composite.decodeNullableSerializableElement(
                            descriptor,
                            13,
                            Long.serializer(),
                            startTimeOfContinuousSurvival
                        )
                        seen = seen or 8192
                    }

                    14 -> {
                        characterId = composite.decodeStringElement(descriptor, 14)
                        seen = seen or 16384
                    }

                    15 -> {
                        settlementHourMinute = composite.decodeStringElement(descriptor, 15)
                        seen = seen or 32768
                    }

                    16 -> {
                        enableSplashAnimation = composite.decodeBooleanElement(descriptor, 16)
                        seen = seen or 65536
                    }

                    17 -> {
                        firstDayOfWeek = composite.decodeSerializableElement(
                            descriptor,
                            17,
                            childSerializers[17].value as DeserializationStrategy<FirstDayOfWeek>,
                            firstDayOfWeek
                        )
                        seen = seen or 0x20000
                    }

                    else ->
                        throw UnknownFieldException(index)
                }
            }
        }
        // The structure is ended before the presence check, so a missing-field error is raised
        // only after the decoder has finished the object.
        composite.endStructure(descriptor)
        // every element except the optional 13 and 17 has to be present
        if ((seen and 0x1dfff) != 0x1dfff) {
            // Example: input with every key except characterId gives seen and 0x1dfff = 0x19fff,
            // so this throws and names the elements whose bits are missing.
            throwMissingFieldException(seen, 0x1dfff, descriptor)
        }
        // The non-null assertions come after the mask check, which confirms bits 1, 14 and 15, so
        // skinMode, characterId and settlementHourMinute were assigned. The two optional elements
        // fall back to null and FirstDayOfWeek.FollowSystem.
        return PreferenceDTO(
            enablePixelFont = enablePixelFont,
            skinMode = skinMode!!,
            enableAudioFeedback = enableAudioFeedback,
            enableVibrationFeedback = enableVibrationFeedback,
            numberOfDeaths = numberOfDeaths,
            numberOfClickRandomNickNameTimes = numberOfClickRandomNickNameTimes,
            numberOfClickCharacterTimesKey = numberOfClickCharacterTimesKey,
            enableSurvivalMode = enableSurvivalMode,
            survivalModeEnableTime = survivalModeEnableTime,
            lastSettlementTime = lastSettlementTime,
            hasSetupCharacter = hasSetupCharacter,
            installTimes = installTimes,
            latestSyncTime = latestSyncTime,
            startTimeOfContinuousSurvival = startTimeOfContinuousSurvival,
            characterId = characterId!!,
            settlementHourMinute = settlementHourMinute!!,
            enableSplashAnimation = enableSplashAnimation,
            firstDayOfWeek = firstDayOfWeek ?: FirstDayOfWeek.FollowSystem
        )
    }

    /**
     * Writes elements to the composite encoder in index order. Required elements are written
     * unconditionally, including a latestSyncTime of null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PreferenceDTO) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = PreferenceDTO.childSerializers
        composite.encodeBooleanElement(
            descriptor,
            0,
            value.enablePixelFont
        )
        composite.encodeSerializableElement(
            descriptor,
            1,
            childSerializers[1].value as SerializationStrategy<SkinMode>,
            value.skinMode
        )
        composite.encodeBooleanElement(
            descriptor,
            2,
            value.enableAudioFeedback
        )
        composite.encodeBooleanElement(
            descriptor,
            3,
            value.enableVibrationFeedback
        )
        composite.encodeIntElement(
            descriptor,
            4,
            value.numberOfDeaths
        )
        composite.encodeIntElement(
            descriptor,
            5,
            value.numberOfClickRandomNickNameTimes
        )
        composite.encodeIntElement(
            descriptor,
            6,
            value.numberOfClickCharacterTimesKey
        )
        composite.encodeBooleanElement(
            descriptor,
            7,
            value.enableSurvivalMode
        )
        composite.encodeLongElement(
            descriptor,
            8,
            value.survivalModeEnableTime
        )
        composite.encodeLongElement(
            descriptor,
            9,
            value.lastSettlementTime
        )
        composite.encodeBooleanElement(
            descriptor,
            10,
            value.hasSetupCharacter
        )
        composite.encodeIntElement(
            descriptor,
            11,
            value.installTimes
        )
        val longSerializer = Long.serializer()
        composite.encodeNullableSerializableElement(
            descriptor,
            12,
            longSerializer,
            value.latestSyncTime
        )
        // Element 13 is written only when it is non-null or when the format asks for defaults
        // through shouldEncodeElementDefault. An omitted value reads back as null, which matches
        // its placeholder in deserialize.
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.startTimeOfContinuousSurvival != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                13,
                longSerializer,
                value.startTimeOfContinuousSurvival
            )
        }
        composite.encodeStringElement(
            descriptor,
            14,
            value.characterId
        )
        composite.encodeStringElement(
            descriptor,
            15,
            value.settlementHourMinute
        )
        composite.encodeBooleanElement(
            descriptor,
            16,
            value.enableSplashAnimation
        )
        // Element 17 follows the same rule, with FollowSystem as the default, compared by
        // reference. Leaving it out loses nothing, because deserialize substitutes FollowSystem
        // when the element is absent.
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.firstDayOfWeek !== FirstDayOfWeek.FollowSystem) {
            composite.encodeSerializableElement(
                descriptor,
                17,
                childSerializers[17].value as SerializationStrategy<FirstDayOfWeek>,
                value.firstDayOfWeek
            )
        }
        // Closes the object after the last element write, mirroring beginStructure above.
        composite.endStructure(descriptor)
    }
}
