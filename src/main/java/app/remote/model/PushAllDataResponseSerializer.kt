/*
 * Converts PushAllDataResponse to and from a 13-element structure: a long lastSyncTime followed by
 * twelve lists whose serializers come from the response's lazySerializers slots. serialize always
 * writes lastSyncTime and six required lists. It writes each of the six optional lists only when
 * the format asks for defaults or the list is not empty. deserialize reads elements either in
 * descriptor order or by index in a loop, sets bit 1 shl i for each index i it reads, and hands
 * that mask with the values to PushAllDataResponse's constructor. The descriptor, lazySerializers
 * indexes, childSerializers() and the constructor's argument order all share one index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Singleton whose only state is its descriptor; implementing GeneratedSerializer gives that
 * descriptor childSerializers() as its source of element descriptors.
 */
@OptIn(InternalSerializationApi::class)
object PushAllDataResponseSerializer : GeneratedSerializer<PushAllDataResponse> {
    /**
     * Passing this lets the descriptor pull element descriptors from childSerializers(). The
     * declared count of 13 must equal the number of addElement calls below. The serial name is a
     * fixed string that does not follow this file's package, so moving the Kotlin class does not
     * change it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "studio.melsaro.data.repository.remote.model.PushAllDataResponse",
        this,
        13,
    ).apply {
        // Order here defines each element's index: the nth name is index n in every encode and
        // decode call, in lazySerializers[n], in childSerializers()[n] and in bit 1 shl n of the
        // decode mask. Inserting or reordering a name means renumbering all of them together. A
        // false flag marks a required element.
        addElement("lastSyncTime", false)
        addElement("tasks", false)
        addElement("taskLogs", false)
        addElement("rewardLogs", false)
        // Optional (true) elements are exactly the six whose encode step below is skipped for an
        // empty list: indices 4 and 5 here, then 9 through 12.
        addElement("torriViaDamageLogIds", true)
        addElement("torriViaParticipationIds", true)
        addElement("backpackIds", false)
        addElement("challengesIds", false)
        addElement("torriViaBadgeIds", false)
        // Optional from here to the end; with indices 4 and 5 that gives six optional and seven
        // required elements, lastSyncTime included.
        addElement("achievementKeys", true)
        addElement("backpackKeys", true)
        addElement("torriViaBadgeKeys", true)
        addElement("ownedCharacterCustomizationKeys", true)
    }

    /**
     * Writes elements in index order. lastSyncTime and the lists at indices 1, 2, 3, 6, 7 and 8
     * are written every time, null included, while the other six may be left out.
     */
    override fun serialize(encoder: Encoder, value: PushAllDataResponse) {
        encoder.encodeStructure(PushAllDataResponseSerializer.descriptor) {
            // Slot 0 is not read here because lastSyncTime is a primitive long. For the other
            // slots, !! throws if a slot is null, and the casts are unchecked because of generic
            // erasure, so a mismatched serializer fails only when it is used.
            val tmpSerializers = PushAllDataResponse.lazySerializers
            // Index 0 has no default check, so a value of 0 is still written.
            encodeLongElement(PushAllDataResponseSerializer.descriptor, 0, value.lastSyncTime)
            // tasks has no empty-list check: an empty list is written as an empty collection and
            // null as null, since the strategy is typed as nullable.
            encodeSerializableElement(
                PushAllDataResponseSerializer.descriptor,
                1,
                tmpSerializers[1]!!.value as SerializationStrategy<List<TaskDTO>?>,
                value.tasks,
            )
            encodeSerializableElement(
                PushAllDataResponseSerializer.descriptor,
                2,
                tmpSerializers[2]!!.value as SerializationStrategy<List<TaskLogDTO>?>,
                value.taskLogs,
            )
            encodeSerializableElement(
                PushAllDataResponseSerializer.descriptor,
                3,
                tmpSerializers[3]!!.value as SerializationStrategy<List<RewardLogDTO>?>,
                value.rewardLogs,
            )
            // Lists compare by content, so any empty list is left out and a null list is still
            // written. Example: torriViaDamageLogIds = [] with defaults off writes no key for
            // it.
            if (shouldEncodeElementDefault(PushAllDataResponseSerializer.descriptor, 4) || value.torriViaDamageLogIds != emptyList<Long>()
            ) {
                encodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    4,
                    tmpSerializers[4]!!.value as SerializationStrategy<List<Long>?>,
                    value.torriViaDamageLogIds,
                )
            }
            // Same rule as index 4: with defaults off, only a null or non-empty
            // torriViaParticipationIds is written.
            if (shouldEncodeElementDefault(PushAllDataResponseSerializer.descriptor, 5) || value.torriViaParticipationIds != emptyList<Long>()
            ) {
                encodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    5,
                    tmpSerializers[5]!!.value as SerializationStrategy<List<Long>?>,
                    value.torriViaParticipationIds,
                )
            }
            // Unlike backpackKeys at index 10, backpackIds is required and written even when
            // empty.
            encodeSerializableElement(
                PushAllDataResponseSerializer.descriptor,
                6,
                tmpSerializers[6]!!.value as SerializationStrategy<List<Long>?>,
                value.backpackIds,
            )
            // challengesIds is required; an empty list still appears in the output.
            encodeSerializableElement(
                PushAllDataResponseSerializer.descriptor,
                7,
                tmpSerializers[7]!!.value as SerializationStrategy<List<Long>?>,
                value.challengesIds,
            )
            // torriViaBadgeIds is required and written every time, while the similar
            // torriViaBadgeKeys at index 11 can be skipped.
            encodeSerializableElement(
                PushAllDataResponseSerializer.descriptor,
                8,
                tmpSerializers[8]!!.value as SerializationStrategy<List<Long>?>,
                value.torriViaBadgeIds,
            )
            // List equality ignores the type argument at runtime, so this tests only emptiness.
            // With defaults off, [] is skipped, while a one-element list such as
            // [AchievementKey(1, "a")] or null is written.
            if (shouldEncodeElementDefault(PushAllDataResponseSerializer.descriptor, 9) || value.achievementKeys != emptyList<AchievementKey>()
            ) {
                encodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    9,
                    tmpSerializers[9]!!.value as SerializationStrategy<List<AchievementKey>?>,
                    value.achievementKeys,
                )
            }
            // backpackKeys holds longs, so it is compared against emptyList<Long>(), though any
            // empty list would compare equal.
            if (shouldEncodeElementDefault(PushAllDataResponseSerializer.descriptor, 10) || value.backpackKeys != emptyList<Long>()
            ) {
                encodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    10,
                    tmpSerializers[10]!!.value as SerializationStrategy<List<Long>?>,
                    value.backpackKeys,
                )
            }
            // shouldEncodeElementDefault returns true when the format is set to write defaults, as
            // Json's encodeDefaults does; then an empty torriViaBadgeKeys is written too.
            if (shouldEncodeElementDefault(PushAllDataResponseSerializer.descriptor, 11) || value.torriViaBadgeKeys != emptyList<String>()
            ) {
                encodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    11,
                    tmpSerializers[11]!!.value as SerializationStrategy<List<String>?>,
                    value.torriViaBadgeKeys,
                )
            }
            // Last optional element; index 12 matches the last addElement call and the last
            // childSerializers entry.
            if (shouldEncodeElementDefault(PushAllDataResponseSerializer.descriptor, 12) || value.ownedCharacterCustomizationKeys != emptyList<String>()
            ) {
                encodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    12,
                    tmpSerializers[12]!!.value as SerializationStrategy<List<String>?>,
                    value.ownedCharacterCustomizationKeys,
                )
            }
        }
    }

    /**
     * Reads elements into locals, tracks which indices were seen, and builds the response only
     * after endStructure.
     */
    override fun deserialize(decoder: Decoder): PushAllDataResponse {
        val composite = decoder.beginStructure(PushAllDataResponseSerializer.descriptor)
        val tmpSerializers = PushAllDataResponse.lazySerializers
        // One bit per index, bit 1 shl i for index i. Example: input holding only lastSyncTime and
        // tasks leaves the mask at 1 or 2 = 3.
        var bitMask0 = 0
        // Locals start at 0 or null. An element that is never read keeps that value and its bit
        // stays clear, so the constructor receives both pieces of information.
        var tmp1: Long = 0
        var tmp2: List<TaskDTO>? = null
        var tmp3: List<TaskLogDTO>? = null
        var tmp4: List<RewardLogDTO>? = null
        var tmp5: List<Long>? = null
        var tmp6: List<Long>? = null
        var tmp7: List<Long>? = null
        var tmp8: List<Long>? = null
        var tmp9: List<Long>? = null
        var tmp10: List<AchievementKey>? = null
        var tmp11: List<Long>? = null
        var tmp12: List<String>? = null
        var tmp13: List<String>? = null
        with(composite) {
            // When the format answers true, every element comes once in descriptor order with no
            // index lookup. Json decoders answer false and take the loop below.
            if (decodeSequentially()) {
                tmp1 = decodeLongElement(PushAllDataResponseSerializer.descriptor, 0)
                // null is passed as the previous value because nothing has been read yet for this
                // element.
                tmp2 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    1,
                    tmpSerializers[1]!!.value as DeserializationStrategy<List<TaskDTO>?>,
                    null,
                )
                tmp3 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    2,
                    tmpSerializers[2]!!.value as DeserializationStrategy<List<TaskLogDTO>?>,
                    null,
                )
                tmp4 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    3,
                    tmpSerializers[3]!!.value as DeserializationStrategy<List<RewardLogDTO>?>,
                    null,
                )
                tmp5 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    4,
                    tmpSerializers[4]!!.value as DeserializationStrategy<List<Long>?>,
                    null,
                )
                tmp6 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    5,
                    tmpSerializers[5]!!.value as DeserializationStrategy<List<Long>?>,
                    null,
                )
                tmp7 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    6,
                    tmpSerializers[6]!!.value as DeserializationStrategy<List<Long>?>,
                    null,
                )
                tmp8 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    7,
                    tmpSerializers[7]!!.value as DeserializationStrategy<List<Long>?>,
                    null,
                )
                tmp9 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    8,
                    tmpSerializers[8]!!.value as DeserializationStrategy<List<Long>?>,
                    null,
                )
                tmp10 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    9,
                    tmpSerializers[9]!!.value as DeserializationStrategy<List<AchievementKey>?>,
                    null,
                )
                tmp11 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    10,
                    tmpSerializers[10]!!.value as DeserializationStrategy<List<Long>?>,
                    null,
                )
                tmp12 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    11,
                    tmpSerializers[11]!!.value as DeserializationStrategy<List<String>?>,
                    null,
                )
                tmp13 = decodeSerializableElement(
                    PushAllDataResponseSerializer.descriptor,
                    12,
                    tmpSerializers[12]!!.value as DeserializationStrategy<List<String>?>,
                    null,
                )
                // All 13 elements are present when decoding sequentially
                bitMask0 = 8191
            } else {
                var currentIndex: Int
                // Repeats until decodeElementIndex returns -1 (DECODE_DONE); elements may arrive
                // in any order.
                loop@ while (true) {
                    // Any index outside 0..12, including UNKNOWN_NAME (-3), falls into else and
                    // throws UnknownFieldException.
                    currentIndex = decodeElementIndex(PushAllDataResponseSerializer.descriptor)
                    when (currentIndex) {
                        -1 -> break@loop
                        0 -> {
                            tmp1 = decodeLongElement(PushAllDataResponseSerializer.descriptor, 0)
                            // Index 0 sets bit 1 (1 shl 0).
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            // Passes the value read earlier for this index, null on first sight,
                            // as the previous value. Whether a repeated element merges with it or
                            // replaces it is up to the format and the list serializer; the bit is
                            // set either way.
                            tmp2 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                1,
                                tmpSerializers[1]!!.value as DeserializationStrategy<List<TaskDTO>?>,
                                tmp2,
                            )
                            bitMask0 = bitMask0 or 2
                        }
                        2 -> {
                            tmp3 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                2,
                                tmpSerializers[2]!!.value as DeserializationStrategy<List<TaskLogDTO>?>,
                                tmp3,
                            )
                            bitMask0 = bitMask0 or 4
                        }
                        3 -> {
                            tmp4 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                3,
                                tmpSerializers[3]!!.value as DeserializationStrategy<List<RewardLogDTO>?>,
                                tmp4,
                            )
                            bitMask0 = bitMask0 or 8
                        }
                        4 -> {
                            tmp5 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                4,
                                tmpSerializers[4]!!.value as DeserializationStrategy<List<Long>?>,
                                tmp5,
                            )
                            // Index 4 sets bit 16 (1 shl 4).
                            bitMask0 = bitMask0 or 16
                        }
                        5 -> {
                            tmp6 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                5,
                                tmpSerializers[5]!!.value as DeserializationStrategy<List<Long>?>,
                                tmp6,
                            )
                            bitMask0 = bitMask0 or 32
                        }
                        6 -> {
                            tmp7 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                6,
                                tmpSerializers[6]!!.value as DeserializationStrategy<List<Long>?>,
                                tmp7,
                            )
                            bitMask0 = bitMask0 or 64
                        }
                        7 -> {
                            tmp8 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                7,
                                tmpSerializers[7]!!.value as DeserializationStrategy<List<Long>?>,
                                tmp8,
                            )
                            bitMask0 = bitMask0 or 128
                        }
                        8 -> {
                            tmp9 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                8,
                                tmpSerializers[8]!!.value as DeserializationStrategy<List<Long>?>,
                                tmp9,
                            )
                            // Index 8 sets bit 256 (1 shl 8).
                            bitMask0 = bitMask0 or 256
                        }
                        9 -> {
                            tmp10 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                9,
                                tmpSerializers[9]!!.value as DeserializationStrategy<List<AchievementKey>?>,
                                tmp10,
                            )
                            bitMask0 = bitMask0 or 512
                        }
                        10 -> {
                            tmp11 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                10,
                                tmpSerializers[10]!!.value as DeserializationStrategy<List<Long>?>,
                                tmp11,
                            )
                            bitMask0 = bitMask0 or 1024
                        }
                        11 -> {
                            tmp12 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                11,
                                tmpSerializers[11]!!.value as DeserializationStrategy<List<String>?>,
                                tmp12,
                            )
                            bitMask0 = bitMask0 or 2048
                        }
                        12 -> {
                            tmp13 = decodeSerializableElement(
                                PushAllDataResponseSerializer.descriptor,
                                12,
                                tmpSerializers[12]!!.value as DeserializationStrategy<List<String>?>,
                                tmp13,
                            )
                            // Index 12 sets bit 4096, the highest; with all bits set the mask is
                            // 8191, the same value the sequential path assigns.
                            bitMask0 = bitMask0 or 4096
                        }
                        else -> throw UnknownFieldException(currentIndex)
                    }
                }
            }
        }
        // Runs after every element has been read and before the response is built; a throw during
        // reading skips it.
        composite.endStructure(PushAllDataResponseSerializer.descriptor)
        // The mask comes first, then the values in index order. Swapping two arguments of the same
        // list type, such as tmp7 and tmp8, would compile but put values in the wrong fields.
        return PushAllDataResponse(
            bitMask0,
            tmp1,
            tmp2,
            tmp3,
            tmp4,
            tmp5,
            tmp6,
            tmp7,
            tmp8,
            tmp9,
            tmp10,
            tmp11,
            tmp12,
            tmp13,
        )
    }

    /**
     * Must list one serializer per element in index order. Index 0 uses Long.serializer() directly
     * because its lazySerializers slot is not read anywhere in this serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        PushAllDataResponse.lazySerializers[1]!!.value,
        PushAllDataResponse.lazySerializers[2]!!.value,
        PushAllDataResponse.lazySerializers[3]!!.value,
        PushAllDataResponse.lazySerializers[4]!!.value,
        PushAllDataResponse.lazySerializers[5]!!.value,
        PushAllDataResponse.lazySerializers[6]!!.value,
        PushAllDataResponse.lazySerializers[7]!!.value,
        PushAllDataResponse.lazySerializers[8]!!.value,
        PushAllDataResponse.lazySerializers[9]!!.value,
        PushAllDataResponse.lazySerializers[10]!!.value,
        PushAllDataResponse.lazySerializers[11]!!.value,
        PushAllDataResponse.lazySerializers[12]!!.value,
    )
}
