/*
 * Lets a DataStore persist UserMessage as protobuf bytes over Okio streams, supplying an all-null
 * UserMessage when nothing is stored yet.
 */
package studio.melsaro.data.repository.local.message

import androidx.datastore.core.okio.OkioSerializer
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import okio.BufferedSink
import okio.BufferedSource

object UserMessageOkioSerializer : OkioSerializer<UserMessage> {
    override suspend fun readFrom(source: BufferedSource): UserMessage {
        // Reads the entire source into one array first, because ProtoBuf decodes from bytes rather
        // than streams.
        return ProtoBuf.decodeFromByteArray<UserMessage>(source.readByteArray())
    }

    override val defaultValue: UserMessage
        get() = UserMessage()

    override suspend fun writeTo(t: UserMessage, sink: BufferedSink) {
        sink.write(ProtoBuf.encodeToByteArray(t))
    }

}
