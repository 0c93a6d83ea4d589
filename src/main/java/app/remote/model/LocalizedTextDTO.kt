/*
 * Serializable record of an id plus one string for each of six locale keys, all non-null and
 * without defaults.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class LocalizedTextDTO(
    val id: Long,
    val en: String,
    val ja: String,
    val zh: String,
    val zh_rHK: String,
    val zh_rTW: String,
    val ko: String,
){
    companion object {
        
    }
}
