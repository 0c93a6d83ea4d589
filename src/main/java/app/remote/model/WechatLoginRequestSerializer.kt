/*
 * Reads and writes WechatLoginRequest as a structure with one required string element, authCode,
 * at index 0. deserialize accepts either sequential or index-driven decoding and fails if authCode
 * never appears, while serialize always writes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object WechatLoginRequestSerializer : GeneratedSerializer<WechatLoginRequest> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("studio.melsaro.data.repository.remote.model.WechatLoginRequest") {
            element("authCode", String.serializer().descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): WechatLoginRequest {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var authCode: String? = null
        // Starts at 1 because the sequential path always reads element 0. The index-driven path
        // below resets it to 0 and sets it again only when authCode is read.
        var seen = 1
        if (composite.decodeSequentially()) {
            authCode = composite.decodeStringElement(descriptor, 0)
        } else {
            var reading = true
            seen = 0
            while (reading) {
                val index = composite.decodeElementIndex(descriptor)
                // -1 ends the loop, and any index other than 0 throws UnknownFieldException.
                when (index) {
                    -1 ->
                        reading = false

                    0 -> {
                        authCode = composite.decodeStringElement(
                            descriptor,
                            0
                        )
                        seen = 1
                    }

                    else ->
                        throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // An empty object such as {} in JSON leaves seen at 0, so this throws a missing-field
        // error for authCode instead of reaching the assertion below.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // authCode is non-null here because the mask check passed, so element 0 was read.
        return WechatLoginRequest(authCode!!)
    }

    override fun serialize(encoder: Encoder, value: WechatLoginRequest) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeStringElement(
            descriptor,
            0,
            value.authCode
        )
        composite.endStructure(descriptor)
    }
}
