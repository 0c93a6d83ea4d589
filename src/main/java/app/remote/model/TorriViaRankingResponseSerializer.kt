// Built on the serialization plugin's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package app.remote.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InstantSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.time.Instant

/**
 * Converts TorriViaRankingResponse to and from kotlinx.serialization formats as five required
 * elements. These are a Long challengeId, the nullable Longs numberOfParticipants and ranking, a
 * nullable Instant refreshTime, and rankingList, a list of TorriViaRankingItem. The list
 * serializer comes from the lazily built childSerializers array at the bottom of the file, which
 * childSerializers, deserialize and serialize all read at index 4. Decoding reads elements either
 * in fixed order or key by key, records each index it sees as a bit in n2, and fails unless all
 * five bits are set.
 */
object TorriViaRankingResponseSerializer : GeneratedSerializer<TorriViaRankingResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.TorriViaRankingResponse", this, 5).apply {
            // No element is optional, so the three nullable ones must still appear in the input,
            // though their value may be null.
            addElement("challengeId", false)
            addElement("numberOfParticipants", false)
            addElement("ranking", false)
            addElement("refreshTime", false)
            addElement("rankingList", false)
        }

    /**
     * Indices must match the descriptor; reading entry 4 forces creation of the lazy list
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val array = TorriViaRankingResponse.childSerializers
        return arrayOf(
            LongSerializer,
            LongSerializer.nullable,
            LongSerializer.nullable,
            InstantSerializer.nullable,
            array[4]!!.value as KSerializer<*>
        )
    }

    override fun deserialize(decoder: Decoder): TorriViaRankingResponse {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // This is read before decoding so that the sequential path and the loop path use the same
        // cached list serializer.
        val array = TorriViaRankingResponse.childSerializers
        val _res: Boolean = compositeDecoder.decodeSequentially()
        var n2: Int
        var n3: Long
        var nullable: Long? = null
        var nullable2: Long? = null
        var nullable3: Instant? = null
        // Holds element 4, rankingList; element 2, named ranking, goes into nullable2.
        var ranking: List<TorriViaRankingItem>? = null
        if (_res) {
            n3 = compositeDecoder.decodeLongElement(descriptor, 0)
            // Decoded through the nullable-element call, so an explicit null in the input is
            // accepted.
            nullable = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, LongSerializer, null) as Long?
            nullable2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer, null) as Long?
            nullable3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, InstantSerializer, null) as Instant?
            ranking = compositeDecoder.decodeSerializableElement(descriptor, 4, array[4]!!.value as DeserializationStrategy<*>, null) as List<TorriViaRankingItem>?
            n2 = 31
        } else {
            // Starts with no bits set; n3 keeps 0 only if challengeId is absent, and the mask
            // check then rejects that input.
            n2 = 0
            n3 = 0L
            var n4 = 1
            while (n4 != 0) {
                val n6 = compositeDecoder.decodeElementIndex(descriptor)
                when (n6) {
                    -1 -> n4 = 0
                    0 -> {
                        n3 = compositeDecoder.decodeLongElement(descriptor, 0)
                        n2 = n2 or 1
                    }
                    1 -> {
                        nullable = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, LongSerializer, nullable) as Long?
                        n2 = n2 or 2
                    }
                    2 -> {
                        nullable2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer, nullable2) as Long?
                        n2 = n2 or 4
                    }
                    3 -> {
                        nullable3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, InstantSerializer, nullable3) as Instant?
                        n2 = n2 or 8
                    }
                    4 -> {
                        // A repeated rankingList key passes the list decoded so far as the
                        // previous value.
                        ranking = compositeDecoder.decodeSerializableElement(descriptor, 4, array[4]!!.value as DeserializationStrategy<*>, ranking) as List<TorriViaRankingItem>?
                        n2 = n2 or 16
                    }
                    else -> throw UnknownFieldException(n6)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // All five fields are required
        if (31 != (n2 and 31)) {
            // For example, input with every key except ranking gives n2 = 1 or 2 or 8 or 16 = 27,
            // and 27 and 31 is 27, not 31, so element 2 is reported missing.
            throwMissingFieldException(n2, 31, descriptor)
        }
        // Bit 16 being set means the list serializer produced ranking, so the non-null cast holds.
        return TorriViaRankingResponse(n3, nullable, nullable2, nullable3, ranking as List<TorriViaRankingItem>)
    }

    override fun serialize(encoder: Encoder, value: TorriViaRankingResponse) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        val array = TorriViaRankingResponse.childSerializers
        compositeEncoder.encodeLongElement(descriptor, 0, value.challengeId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.numberOfParticipants)
        // Element 2 is the Long? ranking field, which is separate from rankingList, written at
        // index 4.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.ranking)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, InstantSerializer, value.refreshTime as Instant?)
        // The shared list serializer is cast to accept Any?, so rankingList can be passed without
        // a typed reference.
        compositeEncoder.encodeSerializableElement(descriptor, 4, array[4]!!.value as SerializationStrategy<Any?>, value.rankingList)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The type has no type parameters, so the interface default is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}

/**
 * The element serializers by index; element 4, the list of TorriViaRankingItem, is made on first
 * use. TorriViaRankingResponse declares no childSerializers and the plugin keeps its own array
 * private, so this file supplies them, elements 0-3 as childSerializers names them.
 */
private val TorriViaRankingResponse.Companion.childSerializers: Array<Lazy<KSerializer<*>>> by lazy {
    // Elements 0 to 3 are wrapped as already evaluated; the outer lazy builds this array once and
    // every caller shares it.
    arrayOf(lazyOf(LongSerializer), lazyOf(LongSerializer.nullable), lazyOf(LongSerializer.nullable),
        lazyOf(InstantSerializer.nullable), lazy { ListSerializer(TorriViaRankingItem.serializer()) })
}
