package local

import app.character.CharacterRepository
import studio.melsaro.data.repository.local.message.CharacterMessage

/** Writes to the stored character message. */
class CharacterLocalDataSource {
    companion object {
        /** Replaces the stored character by what [transform] makes of it. */
        suspend fun update(dataSource: CharacterRepository, transform: (CharacterMessage) -> CharacterMessage) =
            dataSource.updateData { transform(it) }
    }
}
