/*
 * Reads and writes a PullAllDataResponse as a fourteen-element structure: five required lists,
 * four required but nullable values (two Long times, a preference and a character), and five
 * optional lists. The descriptor's element order is the index that every other member uses. The
 * lazySerializers array at the bottom must hold each element's serializer at that same index,
 * because deserialize and serialize cast its entries by position. Decoding collects elements into
 * local variables, records arrivals in a bitmask, checks that the first nine arrived and fills
 * absent optional lists with empty lists. Encoding leaves out optional lists that are empty unless
 * the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PullAllDataResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<PullAllDataResponse> {
    /**
     * The second argument of addElement marks whether an element may be absent: false for indices
     * 0-8 and true for 9-13. The bitmask constants in deserialize mirror this split, so moving an
     * element or changing its flag also means changing 0x1FF.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.PullAllDataResponse", this, 14).apply {
        addElement("tasks", false)
        addElement("taskLogs", false)
        addElement("backpacks", false)
        addElement("challenges", false)
        addElement("rewardLogs", false)
        addElement("latestSyncTime", false)
        addElement("resetTime", false)
        addElement("preference", false)
        addElement("character", false)
        addElement("torriViaDamageLogs", true)
        addElement("torriViaParticipations", true)
        addElement("torriViaBadgeList", true)
        addElement("ownedCharacterCustomizationList", true)
        addElement("localizedTexts", true)
    }
    /**
     * Returns serializers in element order. The lists come from the shared lazy array, and indices
     * 5-8 are written out directly, matching entries 5-8 of that array.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val slz = PullAllDataResponse.lazySerializers
        return arrayOf(slz[0].value, slz[1].value, slz[2].value, slz[3].value, slz[4].value, Long.serializer().nullable, Long.serializer().nullable, PreferenceDTOSerializer.nullable, CharacterDtoSerializer.nullable, slz[9].value, slz[10].value, slz[11].value, slz[12].value, slz[13].value)
    }
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): PullAllDataResponse {
        val dec = decoder.beginStructure(descriptor)
        // slz is read once here and reused for every list element below.
        val slz = PullAllDataResponse.lazySerializers
        // Bit n is set once element n is read. The required elements are bits 0-8, mask 0x1FF
        // (511), and all fourteen together are 0x3FFF.
        var seen = 0
        var tasks: List<TaskDTO>? = null
        var taskLogs: List<TaskLogDTO>? = null
        var backpacks: List<BackpackDTO>? = null
        var challenges: List<ChallengeDTO>? = null
        var rewardLogs: List<RewardLogDTO>? = null
        var latestSyncTime: Long? = null
        var resetTime: Long? = null
        var preference: PreferenceDTO? = null
        var character: CharacterDTO? = null
        var torriViaDamageLogs: List<TorriViaDamageLogDTO>? = null
        var torriViaParticipations: List<TorriViaParticipationDTO>? = null
        var torriViaBadgeList: List<TorriViaBadgeDTO>? = null
        var ownedCharacterCustomizationList: List<OwnedCharacterCustomizationDTO>? = null
        var localizedTexts: List<LocalizedTextDTO>? = null
        // When the decoder promises all fourteen elements in declared order, each one is read once
        // by index and every bit is marked, so the missing-field check cannot fail on this path.
        if (dec.decodeSequentially()) {
            // The cast turns the star-typed lazy entry into the list type for this index. It holds
            // only while slz[0] is the TaskDTO list serializer.
            tasks = dec.decodeSerializableElement(descriptor, 0, slz[0].value as kotlinx.serialization.KSerializer<List<TaskDTO>>, tasks)
            taskLogs = dec.decodeSerializableElement(descriptor, 1, slz[1].value as kotlinx.serialization.KSerializer<List<TaskLogDTO>>, taskLogs)
            backpacks = dec.decodeSerializableElement(descriptor, 2, slz[2].value as kotlinx.serialization.KSerializer<List<BackpackDTO>>, backpacks)
            challenges = dec.decodeSerializableElement(descriptor, 3, slz[3].value as kotlinx.serialization.KSerializer<List<ChallengeDTO>>, challenges)
            rewardLogs = dec.decodeSerializableElement(descriptor, 4, slz[4].value as kotlinx.serialization.KSerializer<List<RewardLogDTO>>, rewardLogs)
            // Elements 5-8 go through the nullable read, so an explicit null is accepted and
            // leaves the variable null while still counting as present.
            latestSyncTime = dec.decodeNullableSerializableElement(descriptor, 5, Long.serializer(), latestSyncTime)
            resetTime = dec.decodeNullableSerializableElement(descriptor, 6, Long.serializer(), resetTime)
            preference = dec.decodeNullableSerializableElement(descriptor, 7, PreferenceDTOSerializer, preference)
            character = dec.decodeNullableSerializableElement(descriptor, 8, CharacterDtoSerializer, character)
            torriViaDamageLogs = dec.decodeSerializableElement(descriptor, 9, slz[9].value as kotlinx.serialization.KSerializer<List<TorriViaDamageLogDTO>>, torriViaDamageLogs)
            torriViaParticipations = dec.decodeSerializableElement(descriptor, 10, slz[10].value as kotlinx.serialization.KSerializer<List<TorriViaParticipationDTO>>, torriViaParticipations)
            torriViaBadgeList = dec.decodeSerializableElement(descriptor, 11, slz[11].value as kotlinx.serialization.KSerializer<List<TorriViaBadgeDTO>>, torriViaBadgeList)
            ownedCharacterCustomizationList = dec.decodeSerializableElement(descriptor, 12, slz[12].value as kotlinx.serialization.KSerializer<List<OwnedCharacterCustomizationDTO>>, ownedCharacterCustomizationList)
            localizedTexts = dec.decodeSerializableElement(descriptor, 13, slz[13].value as kotlinx.serialization.KSerializer<List<LocalizedTextDTO>>, localizedTexts)
            // 0x3FFF sets bits 0-13, one for each element.
            seen = 0x3FFF
        } else {
            var flag = true
            while (flag) {
                // Indices may come in any order. Each one sets its own bit, and the current
                // variable is passed along as the previous value.
                val index = dec.decodeElementIndex(descriptor)
                when (index) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> {
                        tasks = dec.decodeSerializableElement(descriptor, 0, slz[0].value as kotlinx.serialization.KSerializer<List<TaskDTO>>, tasks)
                        seen = seen or 0x1
                    }
                    1 -> {
                        taskLogs = dec.decodeSerializableElement(descriptor, 1, slz[1].value as kotlinx.serialization.KSerializer<List<TaskLogDTO>>, taskLogs)
                        seen = seen or 0x2
                    }
                    2 -> {
                        backpacks = dec.decodeSerializableElement(descriptor, 2, slz[2].value as kotlinx.serialization.KSerializer<List<BackpackDTO>>, backpacks)
                        seen = seen or 0x4
                    }
                    3 -> {
                        challenges = dec.decodeSerializableElement(descriptor, 3, slz[3].value as kotlinx.serialization.KSerializer<List<ChallengeDTO>>, challenges)
                        seen = seen or 0x8
                    }
                    4 -> {
                        rewardLogs = dec.decodeSerializableElement(descriptor, 4, slz[4].value as kotlinx.serialization.KSerializer<List<RewardLogDTO>>, rewardLogs)
                        seen = seen or 0x10
                    }
                    // For the nullable elements the bit is set even when the decoded value is
                    // null, because the check below tests presence, not non-null.
                    5 -> {
                        latestSyncTime = dec.decodeNullableSerializableElement(descriptor, 5, Long.serializer(), latestSyncTime)
                        seen = seen or 0x20
                    }
                    6 -> {
                        resetTime = dec.decodeNullableSerializableElement(descriptor, 6, Long.serializer(), resetTime)
                        seen = seen or 0x40
                    }
                    7 -> {
                        preference = dec.decodeNullableSerializableElement(descriptor, 7, PreferenceDTOSerializer, preference)
                        seen = seen or 0x80
                    }
                    8 -> {
                        character = dec.decodeNullableSerializableElement(descriptor, 8, CharacterDtoSerializer, character)
                        seen = seen or 0x100
                    }
                    9 -> {
                        torriViaDamageLogs = dec.decodeSerializableElement(descriptor, 9, slz[9].value as kotlinx.serialization.KSerializer<List<TorriViaDamageLogDTO>>, torriViaDamageLogs)
                        seen = seen or 0x200
                    }
                    10 -> {
                        torriViaParticipations = dec.decodeSerializableElement(descriptor, 10, slz[10].value as kotlinx.serialization.KSerializer<List<TorriViaParticipationDTO>>, torriViaParticipations)
                        seen = seen or 0x400
                    }
                    11 -> {
                        torriViaBadgeList = dec.decodeSerializableElement(descriptor, 11, slz[11].value as kotlinx.serialization.KSerializer<List<TorriViaBadgeDTO>>, torriViaBadgeList)
                        seen = seen or 0x800
                    }
                    12 -> {
                        ownedCharacterCustomizationList = dec.decodeSerializableElement(descriptor, 12, slz[12].value as kotlinx.serialization.KSerializer<List<OwnedCharacterCustomizationDTO>>, ownedCharacterCustomizationList)
                        seen = seen or 0x1000
                    }
                    13 -> {
                        localizedTexts = dec.decodeSerializableElement(descriptor, 13, slz[13].value as kotlinx.serialization.KSerializer<List<LocalizedTextDTO>>, localizedTexts)
                        seen = seen or 0x2000
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // Elements 0-8 are required; the optional lists default to an empty list
        if ((seen and 0x1FF) != 0x1FF) {
            // throwMissingFieldException gets the seen bits and the required mask so it can name
            // the absent elements. For example, a body without character has seen and 0x1FF equal
            // to 0xFF, which differs from 0x1FF and lands here.
            throwMissingFieldException(seen, 0x1FF, descriptor)
        }
        // The !! on the five required lists cannot fail after the check, because each bit is set
        // only right after its list is assigned. The four nullable values pass through as read,
        // possibly null, and the optional lists fall back to emptyList() when their bits are
        // unset.
        return PullAllDataResponse(tasks!!, taskLogs!!, backpacks!!, challenges!!, rewardLogs!!, latestSyncTime, resetTime, preference, character, torriViaDamageLogs ?: emptyList(), torriViaParticipations ?: emptyList(), torriViaBadgeList ?: emptyList(), ownedCharacterCustomizationList ?: emptyList(), localizedTexts ?: emptyList())
    }
    /**
     * Writes elements in index order. Elements 0-8 are always written, the nullable ones possibly
     * as null, while 9-13 are written only when the encoder asks for defaults or the list is not
     * empty.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: PullAllDataResponse) {
        val enc = encoder.beginStructure(descriptor)
        val slz = PullAllDataResponse.lazySerializers
        // The cast targets a list of nullable DTOs. Because it is unchecked and generic types are
        // erased, it only has to line up with the serializer stored at the same index.
        enc.encodeSerializableElement(descriptor, 0, slz[0].value as kotlinx.serialization.KSerializer<List<TaskDTO?>>, `value`.tasks)
        enc.encodeSerializableElement(descriptor, 1, slz[1].value as kotlinx.serialization.KSerializer<List<TaskLogDTO?>>, `value`.taskLogs)
        enc.encodeSerializableElement(descriptor, 2, slz[2].value as kotlinx.serialization.KSerializer<List<BackpackDTO?>>, `value`.backpacks)
        enc.encodeSerializableElement(descriptor, 3, slz[3].value as kotlinx.serialization.KSerializer<List<ChallengeDTO?>>, `value`.challenges)
        enc.encodeSerializableElement(descriptor, 4, slz[4].value as kotlinx.serialization.KSerializer<List<RewardLogDTO?>>, `value`.rewardLogs)
        enc.encodeNullableSerializableElement(descriptor, 5, Long.serializer(), `value`.latestSyncTime)
        enc.encodeNullableSerializableElement(descriptor, 6, Long.serializer(), `value`.resetTime)
        enc.encodeNullableSerializableElement(descriptor, 7, PreferenceDTOSerializer, `value`.preference)
        enc.encodeNullableSerializableElement(descriptor, 8, CharacterDtoSerializer, `value`.character)
        // The comparison uses list equality, so any empty list counts as the default and is left
        // out, for example with Json when encodeDefaults is off. Decoding then restores it as
        // emptyList(), so a round trip keeps the value.
        if (enc.shouldEncodeElementDefault(descriptor, 9) || `value`.torriViaDamageLogs != emptyList<TorriViaDamageLogDTO?>()) {
            enc.encodeSerializableElement(descriptor, 9, slz[9].value as kotlinx.serialization.KSerializer<List<TorriViaDamageLogDTO?>>, `value`.torriViaDamageLogs)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 10) || `value`.torriViaParticipations != emptyList<TorriViaParticipationDTO?>()) {
            enc.encodeSerializableElement(descriptor, 10, slz[10].value as kotlinx.serialization.KSerializer<List<TorriViaParticipationDTO?>>, `value`.torriViaParticipations)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 11) || `value`.torriViaBadgeList != emptyList<TorriViaBadgeDTO?>()) {
            enc.encodeSerializableElement(descriptor, 11, slz[11].value as kotlinx.serialization.KSerializer<List<TorriViaBadgeDTO?>>, `value`.torriViaBadgeList)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 12) || `value`.ownedCharacterCustomizationList != emptyList<OwnedCharacterCustomizationDTO?>()) {
            enc.encodeSerializableElement(descriptor, 12, slz[12].value as kotlinx.serialization.KSerializer<List<OwnedCharacterCustomizationDTO?>>, `value`.ownedCharacterCustomizationList)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 13) || `value`.localizedTexts != emptyList<LocalizedTextDTO?>()) {
            enc.encodeSerializableElement(descriptor, 13, slz[13].value as kotlinx.serialization.KSerializer<List<LocalizedTextDTO?>>, `value`.localizedTexts)
        }
        enc.endStructure(descriptor)
    }
    /**
     * With no type parameters, this keeps the interface's default.
     */
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}

/**
 * The element serializers by index, each made on first use. PullAllDataResponse declares no
 * lazySerializers and the plugin keeps its own array private, so this file supplies them: each list
 * takes its declared DTO's serializer, and elements 5-8 hold what childSerializers names for them.
 */
private val PullAllDataResponse.Companion.lazySerializers: Array<Lazy<kotlinx.serialization.KSerializer<*>>> by lazy {
    // The outer array is built once, on first access, and then shared by childSerializers,
    // deserialize and serialize. Each list serializer is created the first time its .value is
    // read, whereas entries 5-8 use lazyOf to wrap serializers that already exist, so reading them
    // costs nothing extra.
    arrayOf(lazy { ListSerializer(TaskDTO.serializer()) }, lazy { ListSerializer(TaskLogDTO.serializer()) },
        lazy { ListSerializer(BackpackDTO.serializer()) }, lazy { ListSerializer(ChallengeDTO.serializer()) },
        lazy { ListSerializer(RewardLogDTO.serializer()) }, lazyOf(Long.serializer().nullable), lazyOf(Long.serializer().nullable),
        lazyOf(PreferenceDTOSerializer.nullable), lazyOf(CharacterDtoSerializer.nullable),
        lazy { ListSerializer(TorriViaDamageLogDTO.serializer()) }, lazy { ListSerializer(TorriViaParticipationDTO.serializer()) },
        lazy { ListSerializer(TorriViaBadgeDTO.serializer()) }, lazy { ListSerializer(OwnedCharacterCustomizationDTO.serializer()) },
        lazy { ListSerializer(LocalizedTextDTO.serializer()) })
}
