/*
 * Serializes LoginResponse as a two-element structure, user then token, and gives each element to
 * its own child serializer. Decoding handles sequential formats and keyed formats that may send
 * the elements in any order. It records the elements it saw in a bit mask, which goes to the
 * LoginResponse constructor. Encoding always writes both elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object LoginResponseSerializer : GeneratedSerializer<LoginResponse> {
    /**
     * Both elements are non-optional (the false flag). Indices 0 and 1 here are the ones every
     * decode and encode call below uses.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.LoginResponse", this, 2).apply {
            addElement("user", false)
            addElement("token", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {

        // Order must follow the descriptor's indices: UserDTOSerializer for 0,
        // UserTokenModelSerializer for 1.
        return arrayOf(UserDTOSerializer, UserTokenModelSerializer)
    }

    override fun deserialize(decoder: Decoder): LoginResponse {
        var i: Int
        val descriptor1 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor1)
        var user: UserDTO? = null
        var token: UserTokenModel? = null
        // In sequential mode the elements come strictly in index order, so both are read directly
        // and the mask becomes 3, which is bits 0 and 1.
        if (compositeDecoder.decodeSequentially()) {
            user = compositeDecoder.decodeSerializableElement(descriptor1, 0, UserDTOSerializer, null)
            token = compositeDecoder.decodeSerializableElement(descriptor1, 1, UserTokenModelSerializer, null)
            i = 3
        } else {
            var bl = true
            i = 0
            while (bl) {
                // Each index read sets bit 1 shl index, so input holding only a token ends with
                // mask 2.
                val n = compositeDecoder.decodeElementIndex(descriptor1)
                when (n) {
                    -1 -> {
                        // -1 means the structure is done; clearing the flag ends the loop at the
                        // next while test.
                        bl = false
                        continue
                    }

                    0 -> {
                        user = compositeDecoder.decodeSerializableElement(descriptor1, 0, UserDTOSerializer, user)
                        i = i or 1
                        continue
                    }

                    1 -> {
                        token = compositeDecoder.decodeSerializableElement(descriptor1, 1, UserTokenModelSerializer, token)
                        i = i or 2
                        continue
                    }

                    else -> throw UnknownFieldException(n)
                }
            }
        }
        // endStructure must follow the last element read so the decoder can close the object
        // before the LoginResponse is built.
        compositeDecoder.endStructure(descriptor1)
        return LoginResponse(i, user, token)
    }

    override fun serialize(encoder: Encoder, value: LoginResponse) {
        val descriptor1 = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor1)
        val loginResponse = value
        compositeEncoder.encodeSerializableElement(descriptor1, 0, UserDTOSerializer, loginResponse.user)
        compositeEncoder.encodeSerializableElement(descriptor1, 1, UserTokenModelSerializer, loginResponse.token)
        compositeEncoder.endStructure(descriptor1)
    }
}
