/*
 * Serializable pair of a Long id and a characterId string; PushAllDataResponse carries a list of
 * these in ownedCharacterCustomizationKeys.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OwnedCharacterCustomizationKey(val id: Long, val characterId: String)
