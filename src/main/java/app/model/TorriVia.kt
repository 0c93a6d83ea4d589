/*
 * Describes one entry keyed by year and month, with boss health, three PresetTask values, exp and
 * gem amounts, image strings, a colour and a LocalizedText name.
 */
package app.model

data class TorriVia(
    val id: Long,
    val year: Int,
    val month: Int,
    val bossHealth: Long,
    val backgroundColor: String,
    val presetStrTask: PresetTask,
    val presetIntTask: PresetTask,
    val presetAgiTask: PresetTask,
    val exp: Int,
    val gem: Int,
    val bossImage: String,
    val badgeImage: String,
    val backgroundImage: String,
    val name: LocalizedText,
)
