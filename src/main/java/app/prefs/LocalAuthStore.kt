package app.prefs

import app.character.UserMessageRepository
import app.remote.model.UserDTO
import io.ktor.client.plugins.auth.providers.BearerTokens
import app.model.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import studio.melsaro.data.repository.local.message.UserMessage

class LocalAuthStore(
    private val localDataSource: UserMessageRepository
) {

    /**
     * Each emission maps the latest stored data to a user; readers below take only the first
     * value.
     */
    val tokensFlow = localDataSource.data.map { data -> data.toUser() }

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
                accessToken = tokens?.accessToken,
                refreshToken = tokens?.refreshToken
            )
        }

        return tokens as BearerTokens?
    }

    /** Signs out: with the tokens goes the user's id, whose absence is what reads as signed out. */
    suspend fun clearTokens() {
        localDataSource.dataStore.updateData { user ->
            user.copy(
                id = null,
                accessToken = null,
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
                id = user.id,
                username = user.nickname,
                vipType = user.vipType,
                subscriptionTime = user.subscriptionStartTime,
                expiredTime = user.expirationTime,
                scope = user.scope,
            )
        }
    }

    /** The store itself, for callers that replace the whole record. */
    val userDataSource: UserMessageRepository get() = localDataSource

    /** The stored access token, read at once from the store. */
    val accessToken: String?
        get() = runBlocking { tokensFlow.first()?.accessToken }

    /** The stored refresh token, read at once from the store. */
    val refreshToken: String?
        get() = runBlocking { tokensFlow.first()?.refreshToken }
}

/** Null when no user id is stored. */
fun UserMessage.toUser(): User? = id?.let {
    User(it, vipType, subscriptionTime, expiredTime, username, refreshToken, accessToken, scope)
}

fun User.isValid(): Boolean = isValid

fun User.isExpired(): Boolean = isExpired

/** The stored record of a signed-in user, tokens included. */
fun User.toUserMessage(): UserMessage =
    UserMessage(id, username, vipType, subscriptionTime, expiredTime, accessToken, refreshToken, scope)
