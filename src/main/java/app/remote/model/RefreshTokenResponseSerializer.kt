/*
 * Hand-written plugin-style serializer for RefreshTokenResponse, which is a pair of required
 * string tokens. deserialize collects both strings and a two-bit arrival mask, rejects the input
 * unless both bits are set, and only then builds the response. serialize writes both strings in
 * descriptor order.
 */
@file:OptIn(InternalSerializationApi::class)
// The plugin's built-in serializers and descriptor class are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object RefreshTokenResponseSerializer : GeneratedSerializer<RefreshTokenResponse> {
    /**
     * Index 0 is accessToken and index 1 is refreshToken, and the when branches, the mask bits and
     * serialize all rely on this order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "studio.melsaro.data.repository.remote.model.RefreshTokenResponse",
        this,
        2,
    ).apply {
        addElement("accessToken", false)
        addElement("refreshToken", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): RefreshTokenResponse = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        // Straight-through formats read both strings in order, so the mask is set to 0b11 at once.
        if (decodeSequentially()) {
            local0 = decodeStringElement(descriptor, 0)
            local1 = decodeStringElement(descriptor, 1)
            bitMask0 = 0b11
        } else while (true) {
            // Each key found sets its bit; a body with only refreshToken ends with mask 0b10,
            // which the check below rejects as missing accessToken.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    local0 = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    local1 = decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // The mask shows which fields arrived; the locals alone
        // cannot show that.
        if (bitMask0 != 0b11) throwMissingFieldException(bitMask0, 0b11, descriptor)
        // Past the check, both locals were assigned from non-null decoded strings, so the !!
        // assertions cannot throw.
        RefreshTokenResponse(
            accessToken = local0!!,
            refreshToken = local1!!,
        )
    }

    /**
     * Both tokens are always written, because there are no optional elements to skip.
     */
    override fun serialize(encoder: Encoder, value: RefreshTokenResponse) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.accessToken)
        encodeStringElement(descriptor, 1, value.refreshToken)
    }
}
