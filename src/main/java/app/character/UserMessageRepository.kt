package app.character

import androidx.datastore.core.DataStore
import studio.melsaro.data.repository.local.message.UserMessage

/**
 * The signed-in user's stored record: read through [data], written through [dataStore].
 */
class UserMessageRepository(val dataStore: DataStore<UserMessage>) {
    val data = dataStore.data
}
