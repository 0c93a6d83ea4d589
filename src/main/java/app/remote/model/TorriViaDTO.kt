/*
 * Serializable record holding an id, a year and month, three image URLs, health, exp and gem
 * amounts, three PresetTaskDTO entries, a colour string, two name ids and localized texts. None of
 * its properties has a default, so every one must appear in decoded input.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TorriViaDTO(
    val id: Long,
    val year: Int,
    val month: Int,
    val bossImageUrl: String,
    val badgeImageUrl: String,
    val backgroundImageUrl: String,
    val health: Long,
    val exp: Int,
    val gem: Int,
    val presetStr: PresetTaskDTO,
    val presetInt: PresetTaskDTO,
    val presetAgi: PresetTaskDTO,
    val backgroundColor: String,
    val nameId: Long,
    val badgeNameId: Long,
    val localizedTexts: List<TorriViaTextDTO>
)
