/*
 * Maps a Token to and from a three-element structure: a long userId, then access and refresh
 * values, both handled by TokenDTOSerializer. The descriptor fixes the element order, and
 * serialize writes all three in that order. deserialize reads them either in order or by index in
 * a loop, recording each one seen as a bit in a mask. That mask and the read values go to Token's
 * constructor, so the descriptor, childSerializers() and the constructor arguments must stay
 * aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UserTokenModelSerializer : GeneratedSerializer<Token> {
    /**
     * Three required elements; passing this lets the descriptor take element descriptors from
     * childSerializers(). The serial name is a fixed string and does not follow this file's
     * package.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "studio.melsaro.data.repository.remote.model.UserTokenModel",
        this,
        3,
    ).apply {
        // Order sets each element's index, used in encode, decode, childSerializers() and the mask
        // bits 1, 2 and 4.
        addElement("userId", false)
        addElement("access", false)
        addElement("refresh", false)
    }

    /**
     * Writes all three elements in index order on every call, with no default checks.
     */
    override fun serialize(encoder: Encoder, value: Token) {
        encoder.encodeStructure(UserTokenModelSerializer.descriptor) {
            encodeLongElement(UserTokenModelSerializer.descriptor, 0, value.userId)
            encodeSerializableElement(UserTokenModelSerializer.descriptor, 1, TokenDTOSerializer, value.access)
            encodeSerializableElement(UserTokenModelSerializer.descriptor, 2, TokenDTOSerializer, value.refresh)
        }
    }

    /**
     * Example: input with userId and access but no refresh ends the loop with mask 1 or 2 = 3 and
     * refresh still null.
     */
    override fun deserialize(decoder: Decoder): Token {
        var bitMask0 = 0
        var userId: Long = 0
        var access: TokenDTO? = null
        var refresh: TokenDTO? = null
        val composite = decoder.beginStructure(UserTokenModelSerializer.descriptor)
        with(composite) {
            // Sequential formats give all three elements in order, hence the mask of 7 below.
            if (decodeSequentially()) {
                userId = decodeLongElement(UserTokenModelSerializer.descriptor, 0)
                access = decodeSerializableElement(UserTokenModelSerializer.descriptor, 1, TokenDTOSerializer, null)
                refresh = decodeSerializableElement(UserTokenModelSerializer.descriptor, 2, TokenDTOSerializer, null)
                // All 3 elements are present when decoding sequentially
                bitMask0 = 7
            } else {
                var currentIndex: Int
                loop@ while (true) {
                    currentIndex = decodeElementIndex(UserTokenModelSerializer.descriptor)
                    when (currentIndex) {
                        -1 -> break@loop
                        0 -> {
                            userId = decodeLongElement(UserTokenModelSerializer.descriptor, 0)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            // Passes the access value read earlier, null on first sight, as the
                            // previous value for a repeated element.
                            access = decodeSerializableElement(UserTokenModelSerializer.descriptor, 1, TokenDTOSerializer, access)
                            bitMask0 = bitMask0 or 2
                        }
                        2 -> {
                            refresh = decodeSerializableElement(UserTokenModelSerializer.descriptor, 2, TokenDTOSerializer, refresh)
                            bitMask0 = bitMask0 or 4
                        }
                        else -> throw UnknownFieldException(currentIndex)
                    }
                }
            }
        }
        // Closes the structure after all reads and before Token is built.
        composite.endStructure(UserTokenModelSerializer.descriptor)
        return Token(bitMask0, userId, access, refresh)
    }

    /**
     * One entry per element in index order, matching the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        TokenDTOSerializer,
        TokenDTOSerializer,
    )
}
