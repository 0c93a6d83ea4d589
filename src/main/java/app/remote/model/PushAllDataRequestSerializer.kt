/*
 * Reads and writes PushAllDataRequest as a fourteen-element structure: two String ids, a nullable
 * Long sync time, nine DTO lists and two nullable DTOs, preference and character. Both methods
 * take the list serializers from a lazily built private array indexed by element position. Index i
 * in the descriptor, in that array, in childSerializers and in both methods must therefore refer
 * to the same field. serialize writes every element in order. deserialize reads the elements
 * either sequentially or by decoder-reported index, tracks which ones arrived in a bit mask, and
 * rejects input missing any of the fourteen. Suppressing visibility checks gives access to the
 * library's internal serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object PushAllDataRequestSerializer : GeneratedSerializer<PushAllDataRequest> {
    /**
     * The count 14 must equal the number of addElement calls, because every element is referred to
     * below by its position.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.PushAllDataRequest", this@PushAllDataRequestSerializer, 14) {
        init {
            addElement("characterId", isOptional = false)
            addElement("installId", isOptional = false)
            addElement("latestSyncTime", isOptional = false)
            addElement("tasks", isOptional = false)
            addElement("taskLogs", isOptional = false)
            addElement("backpacks", isOptional = false)
            addElement("challenges", isOptional = false)
            addElement("rewardLogs", isOptional = false)
            // preference and character are non-optional like the rest, so their keys must be
            // present even when the value is null.
            addElement("preference", isOptional = false)
            addElement("character", isOptional = false)
            addElement("torriViaDamageLogs", isOptional = false)
            addElement("torriViaParticipations", isOptional = false)
            addElement("torriViaBadgeList", isOptional = false)
            addElement("ownedCharacterCustomizationList", isOptional = false)
        }
    }

    /**
     * The lists come from the shared array by index. The scalars and the two nullable DTOs are
     * named directly, and these match array entries 0 to 2, 8 and 9.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer, LongSerializer.nullable,
          PushAllDataRequest.serializers[3].value, PushAllDataRequest.serializers[4].value, PushAllDataRequest.serializers[5].value,
          PushAllDataRequest.serializers[6].value, PushAllDataRequest.serializers[7].value, PreferenceDTOSerializer.nullable,
          CharacterDtoSerializer.nullable, PushAllDataRequest.serializers[10].value, PushAllDataRequest.serializers[11].value,
          PushAllDataRequest.serializers[12].value, PushAllDataRequest.serializers[13].value)
    }

    /**
     * The array holds KSerializer<*>, so each use casts it back to the list type for its index. A
     * wrong index here would not be caught at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PushAllDataRequest {
        val dec = decoder.beginStructure(descriptor)
        // Reading the property once gives the loop a local reference. Each list serializer is
        // still built only when its .value is first read.
        val serializers = PushAllDataRequest.serializers
        // Every field starts as null. latestSyncTime, preference and character may legitimately
        // decode to null, so presence is judged by the bit mask and not by these values.
        var characterId: String? = null
        var installId: String? = null
        var latestSyncTime: Long? = null
        var tasks: List<TaskDTO>? = null
        var taskLogs: List<TaskLogDTO>? = null
        var backpacks: List<BackpackDTO>? = null
        var challenges: List<ChallengeDTO>? = null
        var rewardLogs: List<RewardLogDTO>? = null
        var preference: PreferenceDTO? = null
        var character: CharacterDTO? = null
        var torriViaDamageLogs: List<TorriViaDamageLogDTO>? = null
        var torriViaParticipations: List<TorriViaParticipationDTO>? = null
        var torriViaBadgeList: List<TorriViaBadgeDTO>? = null
        var ownedCharacterCustomizationList: List<OwnedCharacterCustomizationDTO>? = null
        // Bit mask of the element indices that were read
        var seen = 0
        // Sequential decoding reads every element in descriptor order with no index lookups, so
        // each of the fourteen calls must keep its position.
        if (dec.decodeSequentially()) {
            characterId = dec.decodeStringElement(descriptor, 0)
            installId = dec.decodeStringElement(descriptor, 1)
            latestSyncTime = dec.decodeNullableSerializableElement(descriptor, 2, LongSerializer)
            // Element 3 is decoded with serializers[3], which is the ListSerializer of TaskDTO.
            // The same index pairing holds for every list element below.
            tasks = dec.decodeSerializableElement(descriptor, 3, serializers[3].value as DeserializationStrategy<List<TaskDTO>>)
            taskLogs = dec.decodeSerializableElement(descriptor, 4, serializers[4].value as DeserializationStrategy<List<TaskLogDTO>>)
            backpacks = dec.decodeSerializableElement(descriptor, 5, serializers[5].value as DeserializationStrategy<List<BackpackDTO>>)
            challenges = dec.decodeSerializableElement(descriptor, 6, serializers[6].value as DeserializationStrategy<List<ChallengeDTO>>)
            rewardLogs = dec.decodeSerializableElement(descriptor, 7, serializers[7].value as DeserializationStrategy<List<RewardLogDTO>>)
            // The nullable decode uses the non-null PreferenceDTOSerializer and lets the decoder
            // handle a null marker itself.
            preference = dec.decodeNullableSerializableElement(descriptor, 8, PreferenceDTOSerializer)
            character = dec.decodeNullableSerializableElement(descriptor, 9, CharacterDtoSerializer)
            torriViaDamageLogs = dec.decodeSerializableElement(descriptor, 10, serializers[10].value as DeserializationStrategy<List<TorriViaDamageLogDTO>>)
            torriViaParticipations = dec.decodeSerializableElement(descriptor, 11, serializers[11].value as DeserializationStrategy<List<TorriViaParticipationDTO>>)
            torriViaBadgeList = dec.decodeSerializableElement(descriptor, 12, serializers[12].value as DeserializationStrategy<List<TorriViaBadgeDTO>>)
            ownedCharacterCustomizationList = dec.decodeSerializableElement(descriptor, 13, serializers[13].value as DeserializationStrategy<List<OwnedCharacterCustomizationDTO>>)
            // 16383 is 2^14 - 1, which sets bits 0 through 13 to mark all fourteen elements as
            // present.
            seen = 16383
        } else {
            var index: Int
            var exit = false
            // The loop runs until the decoder reports DECODE_DONE. Any index outside 0 to 13
            // throws UnknownFieldException instead of being skipped.
            while (!exit) {
                index = dec.decodeElementIndex(descriptor)
                when (index) {
                    0 -> characterId = dec.decodeStringElement(descriptor, 0)
                    1 -> installId = dec.decodeStringElement(descriptor, 1)
                    // The previously decoded value is passed in, so a repeated key is handed what
                    // was read before it.
                    2 -> latestSyncTime = dec.decodeNullableSerializableElement(descriptor, 2, LongSerializer, latestSyncTime)
                    3 -> tasks = dec.decodeSerializableElement(descriptor, 3, serializers[3].value as DeserializationStrategy<List<TaskDTO>>, tasks)
                    4 -> taskLogs = dec.decodeSerializableElement(descriptor, 4, serializers[4].value as DeserializationStrategy<List<TaskLogDTO>>, taskLogs)
                    5 -> backpacks = dec.decodeSerializableElement(descriptor, 5, serializers[5].value as DeserializationStrategy<List<BackpackDTO>>, backpacks)
                    6 -> challenges = dec.decodeSerializableElement(descriptor, 6, serializers[6].value as DeserializationStrategy<List<ChallengeDTO>>, challenges)
                    7 -> rewardLogs = dec.decodeSerializableElement(descriptor, 7, serializers[7].value as DeserializationStrategy<List<RewardLogDTO>>, rewardLogs)
                    8 -> preference = dec.decodeNullableSerializableElement(descriptor, 8, PreferenceDTOSerializer, preference)
                    9 -> character = dec.decodeNullableSerializableElement(descriptor, 9, CharacterDtoSerializer, character)
                    10 -> torriViaDamageLogs = dec.decodeSerializableElement(descriptor, 10, serializers[10].value as DeserializationStrategy<List<TorriViaDamageLogDTO>>, torriViaDamageLogs)
                    11 -> torriViaParticipations = dec.decodeSerializableElement(descriptor, 11, serializers[11].value as DeserializationStrategy<List<TorriViaParticipationDTO>>, torriViaParticipations)
                    12 -> torriViaBadgeList = dec.decodeSerializableElement(descriptor, 12, serializers[12].value as DeserializationStrategy<List<TorriViaBadgeDTO>>, torriViaBadgeList)
                    13 -> ownedCharacterCustomizationList = dec.decodeSerializableElement(descriptor, 13, serializers[13].value as DeserializationStrategy<List<OwnedCharacterCustomizationDTO>>, ownedCharacterCustomizationList)
                    CompositeDecoder.DECODE_DONE -> exit = true
                    else -> throw UnknownFieldException(index)
                }
                // Each index read sets its own bit; for example, index 13 adds 8192.
                if (index != CompositeDecoder.DECODE_DONE) seen = seen or (1 shl index)
            }
        }
        // endStructure must run before the missing-field check so that the decoder closes the
        // structure it opened.
        dec.endStructure(descriptor)
        // If the ownedCharacterCustomizationList key is absent, seen is 8191, which lacks bit 13,
        // and the call throws and names that element.
        if ((seen and 16383) != 16383) throwMissingFieldException(seen, 16383, descriptor)
        // Once the mask check passes, the !! on the non-null elements cannot fail. latestSyncTime,
        // preference and character are passed through as they are, null or not.
        return PushAllDataRequest(characterId = characterId!!,
          installId = installId!!, latestSyncTime = latestSyncTime, tasks = tasks!!,
          taskLogs = taskLogs!!, backpacks = backpacks!!, challenges = challenges!!,
          rewardLogs = rewardLogs!!, preference = preference
          , character = character, torriViaDamageLogs = torriViaDamageLogs!!,
          torriViaParticipations = torriViaParticipations!!, torriViaBadgeList = torriViaBadgeList!!,
          ownedCharacterCustomizationList = ownedCharacterCustomizationList!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PushAllDataRequest) {
        val enc = encoder.beginStructure(descriptor)
        val serializers = PushAllDataRequest.serializers
        // Elements are written in index order 0 to 13, matching the descriptor, so formats that
        // rely on position stay consistent with deserialize.
        enc.encodeStringElement(descriptor, 0, value.characterId)
        enc.encodeStringElement(descriptor, 1, value.installId)
        // A null latestSyncTime is still written as an element, which keeps it present for the
        // required-key check on the reading side.
        enc.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.latestSyncTime)
        enc.encodeSerializableElement(descriptor, 3, serializers[3].value as SerializationStrategy<List<TaskDTO>>, value.tasks)
        enc.encodeSerializableElement(descriptor, 4, serializers[4].value as SerializationStrategy<List<TaskLogDTO>>, value.taskLogs)
        enc.encodeSerializableElement(descriptor, 5, serializers[5].value as SerializationStrategy<List<BackpackDTO>>, value.backpacks)
        enc.encodeSerializableElement(descriptor, 6, serializers[6].value as SerializationStrategy<List<ChallengeDTO>>, value.challenges)
        enc.encodeSerializableElement(descriptor, 7, serializers[7].value as SerializationStrategy<List<RewardLogDTO>>, value.rewardLogs)
        enc.encodeNullableSerializableElement(descriptor, 8, PreferenceDTOSerializer, value.preference)
        // CharacterDtoSerializer is given as non-null, and encodeNullableSerializableElement
        // writes the null case itself.
        enc.encodeNullableSerializableElement(descriptor, 9, CharacterDtoSerializer, value.character)
        enc.encodeSerializableElement(descriptor, 10, serializers[10].value as SerializationStrategy<List<TorriViaDamageLogDTO>>, value.torriViaDamageLogs)
        enc.encodeSerializableElement(descriptor, 11, serializers[11].value as SerializationStrategy<List<TorriViaParticipationDTO>>, value.torriViaParticipations)
        enc.encodeSerializableElement(descriptor, 12, serializers[12].value as SerializationStrategy<List<TorriViaBadgeDTO>>, value.torriViaBadgeList)
        enc.encodeSerializableElement(descriptor, 13, serializers[13].value as SerializationStrategy<List<OwnedCharacterCustomizationDTO>>, value.ownedCharacterCustomizationList)
        enc.endStructure(descriptor)
    }
}

/**
 * The element serializers by index, each made on first use. PushAllDataRequest declares no
 * serializers and the plugin keeps its own array private, so this file supplies them: each list
 * takes its declared DTO's serializer, and elements 0-2, 8 and 9 hold what childSerializers names
 * for them.
 */
private val PushAllDataRequest.Companion.serializers: Array<Lazy<KSerializer<*>>> by lazy {
    // Entries 0 to 2, 8 and 9 use lazyOf because those serializers already exist. The list entries
    // create their ListSerializer only when .value is first read, for example serializers[3].value
    // inside deserialize.
    arrayOf(lazyOf(StringSerializer), lazyOf(StringSerializer), lazyOf(LongSerializer.nullable),
        lazy { ListSerializer(TaskDTO.serializer()) }, lazy { ListSerializer(TaskLogDTO.serializer()) },
        lazy { ListSerializer(BackpackDTO.serializer()) }, lazy { ListSerializer(ChallengeDTO.serializer()) },
        lazy { ListSerializer(RewardLogDTO.serializer()) }, lazyOf(PreferenceDTOSerializer.nullable),
        lazyOf(CharacterDtoSerializer.nullable), lazy { ListSerializer(TorriViaDamageLogDTO.serializer()) },
        lazy { ListSerializer(TorriViaParticipationDTO.serializer()) }, lazy { ListSerializer(TorriViaBadgeDTO.serializer()) },
        lazy { ListSerializer(OwnedCharacterCustomizationDTO.serializer()) })
}
