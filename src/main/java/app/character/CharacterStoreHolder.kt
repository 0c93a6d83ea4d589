/*
 * Exposes the character DataStore's data flow without any update methods.
 */
package app.character

import androidx.datastore.core.DataStore
import studio.melsaro.data.repository.local.message.CharacterMessage

class CharacterStoreHolder(private val dataStore: DataStore<CharacterMessage>) {
    val data = dataStore.data
}
