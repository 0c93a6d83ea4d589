/*
 * Round-trips the DataStore serializers for CharacterMessage and UserMessage in plain JVM tests.
 * withStore builds a DataStore over an Okio file in a temporary folder on its own IO scope and
 * cancels that scope when the block ends, so two withStore calls on the same path act as two
 * separate openings of one file. The UserMessage test writes to and reads from an in-memory Okio
 * buffer instead.
 */
package studio.melsaro.data.repository.local.message

import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class CharacterMessageTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun <T> withStore(block: suspend (androidx.datastore.core.DataStore<CharacterMessage>) -> T): T = runBlocking {
        // This scope owns the DataStore's coroutines for the length of one block.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            block(DataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, CharacterMessageOkioSerializer) {
                tmp.root.resolve("characterMessage.preferences_pb").toOkioPath()
            }, scope = scope))
        } finally {
            // Cancelling and joining releases this DataStore before the next withStore creates
            // another one on the same path; DataStore rejects two active instances for one file in
            // a process.
            scope.coroutineContext.job.cancelAndJoin()
        }
    }

    @Test
    fun characterMessageRoundTrip() {
        val saved = CharacterMessage(name = "a", level = 3, health = 12L, gemstone = 0L,
            equippedHeadwear = "hat", lastSyncTime = 7L, isModified = true, eyeId = 4L)
        withStore { store ->
            assertEquals(CharacterMessage(), store.data.first())
            store.updateData { saved }
        }
        // A new store reads the file from disk, so equality shows that every field set in saved
        // was written and read.
        withStore { store -> assertEquals(saved, store.data.first()) }
    }

    @Test
    fun emptyUserMessageFileAndFullMessageDecode() = runBlocking {
        val empty = okio.Buffer()
        // An empty buffer decodes to the default UserMessage.
        assertEquals(UserMessage(), UserMessageOkioSerializer.readFrom(empty))
        val user = UserMessage(id = 9L, username = "u", vipType = app.model.VipType.Forever,
            subscriptionTime = kotlin.time.Instant.fromEpochMilliseconds(1_000L), accessToken = "t")
        val sink = okio.Buffer()
        UserMessageOkioSerializer.writeTo(user, sink)
        // The same buffer that was written to is read back.
        assertEquals(user, UserMessageOkioSerializer.readFrom(sink))
    }
}
