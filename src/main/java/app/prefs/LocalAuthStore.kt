package app.prefs

import app.character.CharacterStoreHolder
import app.remote.model.UserDTO
import io.ktor.client.plugins.auth.providers.BearerTokens
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LocalAuthStore(
    private val localDataSource: CharacterStoreHolder
) {

    /**
     * Each emission maps the latest stored data to a user; readers below take only the first
     * value.
     */
    private val tokensFlow = localDataSource.data.map { data -> data.toUser() }

    /**
     * Returns false when no user is stored.
     */
    suspend fun hasValidTokens(): Boolean = tokensFlow.first()?.let { user ->
        user.isValid() && user.isExpired()
    } ?: false

    @Suppress("USELESS_CAST")
    suspend fun saveTokens(tokens: BearerTokens?): BearerTokens? {
        // Only the two token fields change, and a null argument stores null for both.
        localDataSource.dataStore.updateData { user ->
            user.copy(
                token = tokens?.accessToken,
                refreshToken = tokens?.refreshToken
            )
        }

        return tokens as BearerTokens?
    }

    suspend fun clearTokens() {
        localDataSource.dataStore.updateData { user ->
            user.copy(
                token = null,
                refreshToken = null,
            )
        }
    }

    /**
     * Copies the profile fields onto the stored record and leaves the tokens as they were.
     */
    suspend fun saveUserSettings(user: UserDTO) {
        localDataSource.dataStore.updateData { oldUser ->
            oldUser.copy(
                userId = user.id,
                email = user.email,
                nickName = user.nickName,
                gender = user.gender,
                timezoneId = user.timezoneId,
            )
        }
    }

}
