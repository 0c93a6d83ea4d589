/*
 * Describes one challenge for a year and month: boss health, exp and gem rewards, images, a
 * background colour, and ids for three presets and two names.
 */
package app.data.entity

data class TorriViaEntity(
    val id: Long,
    val bossHealth: Long,
    val backgroundColor: String,
    val exp: Int,
    val gem: Int,
    val year: Int,
    val month: Int,
    val bossImageUrl: String,
    val badgeImageUrl: String,
    val backgroundImageUrl: String,
    val presetStrId: Long,
    val presetIntId: Long,
    val presetAgiId: Long,
    val nameId: Long,
    val badgeNameId: Long,
)
