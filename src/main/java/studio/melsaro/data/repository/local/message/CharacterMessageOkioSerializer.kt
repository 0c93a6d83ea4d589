/*
 * Stores CharacterMessage in an Okio-backed DataStore as protobuf bytes. readFrom decodes the
 * whole file into one message and writeTo encodes the whole message. When no file exists yet, a
 * fresh CharacterMessage with its field defaults serves as the value.
 */
package studio.melsaro.data.repository.local.message

import androidx.datastore.core.okio.OkioSerializer
import kotlinx.serialization.protobuf.ProtoBuf
import okio.BufferedSink
import okio.BufferedSource

object CharacterMessageOkioSerializer : OkioSerializer<CharacterMessage> {
    override val defaultValue: CharacterMessage
        get() = CharacterMessage()

    /**
     * Fields are matched by ProtoNumber, so saved files decode correctly only while those numbers
     * keep their meaning.
     */
    override suspend fun readFrom(source: BufferedSource): CharacterMessage {
        return ProtoBuf.decodeFromByteArray(
            CharacterMessage.serializer(),
            source.readByteArray()
        )
    }

    override suspend fun writeTo(t: CharacterMessage, sink: BufferedSink) {
        sink.write(ProtoBuf.encodeToByteArray(CharacterMessage.serializer(), t))
    }
}
