/*
 * Converts UserDTO to and from kotlinx.serialization formats as a fourteen-element structure whose
 * order is fixed by the descriptor. childSerializers, deserialize and serialize each choose a
 * serializer for each index. Thirteen of them are built-in serializers written inline. Index 13,
 * VipType, comes from the lazySerializers extension at the end of the file. deserialize accepts
 * either sequential or indexed element order and then calls the UserDTO constructor, while
 * serialize passes every element in index order, null ones included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InstantSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import app.model.VipType

/**
 * Element indexes 0-13 tie together the descriptor, childSerializers, both decoding branches,
 * serialize and the constructor call. Adding or moving a field means changing all of them, as well
 * as the lazySerializers array.
 */
object UserDTOSerializer : GeneratedSerializer<UserDTO> {
    /**
     * The 14 must equal the number of addElement calls. Every element is added as required
     * (false), so none is treated as having a default.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.UserDTO", this, 14).apply {
            addElement("id", false)
            addElement("alipayUserId", false)
            addElement("wechatUserId", false)
            addElement("huaweiUserId", false)
            addElement("appleUserId", false)
            addElement("wechatUnionId", false)
            addElement("nickname", false)
            addElement("sex", false)
            addElement("headimgurl", false)
            addElement("scope", false)
            addElement("expirationTime", false)
            addElement("registrationTime", false)
            addElement("subscriptionStartTime", false)
            addElement("vipType", false)
        }

    /**
     * The suppression covers casting the Lazy value, which is typed KSerializer<*>, to
     * KSerializer<VipType> so that nullable can wrap it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Reading lazySerializers creates the array on first access. The nullable wrappers below
        // follow the decode calls: indexes 1-5, 9, 12 and 13 hold nullable values, and the rest
        // hold plain ones.
        val cachedSerializers = UserDTO.lazySerializers
        return arrayOf(LongSerializer,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer,
                IntSerializer,
                StringSerializer,
                StringSerializer.nullable,
                LongSerializer,
                InstantSerializer,
                InstantSerializer.nullable,
                (cachedSerializers[13].value as KSerializer<VipType>).nullable)

    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): UserDTO {
        val composite = decoder.beginStructure(descriptor)
        val cachedSerializers = UserDTO.lazySerializers
        // Numbers start at 0 or 0L and everything else at null, which marks a value as not yet
        // read. nickname, headimgurl and registrationTime are held nullable here even though the
        // constructor call asserts them non-null.
        var id = 0L
        var alipayUserId: String? = null
        var wechatUserId: String? = null
        var huaweiUserId: String? = null
        var appleUserId: String? = null
        var wechatUnionId: String? = null
        var nickname: String? = null
        var sex: Int = 0
        var headimgurl: String? = null
        var scope: String? = null
        var expirationTime: Long = 0L
        var registrationTime: Instant? = null
        var subscriptionStartTime: Instant? = null
        var vipType: VipType? = null
        // bit mask of the elements that were read
        var seen = 0
        if (composite.decodeSequentially()) { // sequential decoding protocol
            id = composite.decodeLongElement(descriptor, 0)
            // In the sequential branch each element is read once, in index order, so the previous
            // value passed in is always null.
            alipayUserId = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            wechatUserId = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            huaweiUserId = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            appleUserId = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            wechatUnionId = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            nickname = composite.decodeStringElement(descriptor, 6)
            sex = composite.decodeIntElement(descriptor, 7)
            headimgurl = composite.decodeStringElement(descriptor, 8)
            scope = composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer, null)
            expirationTime = composite.decodeLongElement(descriptor, 10)
            // Element 11 goes through the non-null decode call and element 12 through the nullable
            // one, matching InstantSerializer and InstantSerializer.nullable in childSerializers.
            registrationTime = composite.decodeSerializableElement(descriptor, 11, InstantSerializer, null)
            subscriptionStartTime = composite.decodeNullableSerializableElement(descriptor, 12, InstantSerializer, null)
            // VipType's serializer comes from index 13 of the cached array. Reading .value builds
            // it on first use, and later calls reuse the same instance.
            vipType = composite.decodeNullableSerializableElement(descriptor, 13,
                    cachedSerializers[13].value as KSerializer<VipType>, null)
            // 16383 is 0x3FFF, the low 14 bits set, so every element is marked as read.
            seen = 16383
        } else {
            var done = true
            while (done) {
                // An index outside 0-13 throws UnknownFieldException, and -1 marks the end of the
                // structure.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> done = false
                    0 -> {
                        id = composite.decodeLongElement(descriptor, 0)
                        // Each case ORs in 1 shl index, from 0x1 for index 0 up to 0x2000 for
                        // index 13.
                        seen = seen or 0x1
                    }
                    1 -> {
                        // Passing the current value as the previous one means a repeated index
                        // hands the earlier value to the element serializer. The later read is
                        // what ends up in the variable.
                        alipayUserId = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, alipayUserId)
                        seen = seen or 0x2
                    }
                    2 -> {
                        wechatUserId = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, wechatUserId)
                        seen = seen or 0x4
                    }
                    3 -> {
                        huaweiUserId = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, huaweiUserId)
                        seen = seen or 0x8
                    }
                    4 -> {
                        appleUserId = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, appleUserId)
                        seen = seen or 0x10
                    }
                    5 -> {
                        wechatUnionId = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, wechatUnionId)
                        seen = seen or 0x20
                    }
                    6 -> {
                        nickname = composite.decodeStringElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        sex = composite.decodeIntElement(descriptor, 7)
                        seen = seen or 0x80
                    }
                    8 -> {
                        headimgurl = composite.decodeStringElement(descriptor, 8)
                        seen = seen or 0x100
                    }
                    9 -> {
                        scope = composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer, scope)
                        seen = seen or 0x200
                    }
                    10 -> {
                        expirationTime = composite.decodeLongElement(descriptor, 10)
                        seen = seen or 0x400
                    }
                    11 -> {
                        registrationTime = composite.decodeSerializableElement(descriptor, 11, InstantSerializer, registrationTime)
                        seen = seen or 0x800
                    }
                    12 -> {
                        subscriptionStartTime = composite.decodeNullableSerializableElement(descriptor, 12, InstantSerializer, subscriptionStartTime)
                        seen = seen or 0x1000
                    }
                    13 -> {
                        vipType = composite.decodeNullableSerializableElement(descriptor, 13,
                                cachedSerializers[13].value as KSerializer<VipType>, vipType)
                        seen = seen or 0x2000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // For example, input with only id and nickname leaves headimgurl null, so its !! below
        // throws NullPointerException after endStructure, while the missing sex just stays 0.
        composite.endStructure(descriptor)
        // The values go in element order. Numbers never read keep 0 or 0L; a non-null text or time
        // never read fails here.
        return UserDTO(id, alipayUserId, wechatUserId, huaweiUserId, appleUserId, wechatUnionId, nickname!!, sex,
                headimgurl!!, scope, expirationTime, registrationTime!!, subscriptionStartTime, vipType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: UserDTO) {
        val composite = encoder.beginStructure(descriptor)
        // serialize takes no previous values. It writes indexes 0 to 13 in order, using the
        // non-null encode calls for 0, 6-8, 10 and 11 and the nullable call for the rest.
        val cachedSerializers = UserDTO.lazySerializers
        composite.encodeLongElement(descriptor, 0, value.id)
        composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.alipayUserId)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.wechatUserId)
        composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.huaweiUserId)
        composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.appleUserId)
        composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.wechatUnionId)
        composite.encodeStringElement(descriptor, 6, value.nickname)
        composite.encodeIntElement(descriptor, 7, value.sex)
        composite.encodeStringElement(descriptor, 8, value.headimgurl)
        composite.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.scope)
        composite.encodeLongElement(descriptor, 10, value.expirationTime)
        composite.encodeSerializableElement(descriptor, 11, InstantSerializer, value.registrationTime)
        composite.encodeNullableSerializableElement(descriptor, 12, InstantSerializer, value.subscriptionStartTime)
        // This is the same cast as in childSerializers, and it holds only while index 13 of
        // lazySerializers stays VipType.serializer().
        composite.encodeNullableSerializableElement(descriptor, 13,
                cachedSerializers[13].value as KSerializer<VipType>, value.vipType)
        composite.endStructure(descriptor)
    }
}

/**
 * The element serializers by index; element 13, VipType's serializer, is made on first use. UserDTO
 * declares no lazySerializers and the plugin keeps its own array private, so this file supplies
 * them, elements 0-12 as childSerializers names them.
 */
private val UserDTO.Companion.lazySerializers: Array<Lazy<KSerializer<*>>> by lazy {
    // lazyOf wraps serializers that already exist, so only the last entry runs code when its
    // .value is first read. The outer by lazy builds the array once and shares it among
    // childSerializers, deserialize and serialize.
    arrayOf(lazyOf(LongSerializer), lazyOf(StringSerializer.nullable), lazyOf(StringSerializer.nullable),
            lazyOf(StringSerializer.nullable), lazyOf(StringSerializer.nullable), lazyOf(StringSerializer.nullable),
            lazyOf(StringSerializer), lazyOf(IntSerializer), lazyOf(StringSerializer), lazyOf(StringSerializer.nullable),
            lazyOf(LongSerializer), lazyOf(InstantSerializer), lazyOf(InstantSerializer.nullable),
            lazy { VipType.serializer() })
}
