/*
 * Record holding one text id with one string per language column.
 */
package app.data.entity

data class LocalizedTextEntity(
    val id: Long,
    val zh: String,
    val ja: String,
    val en: String,
    val zh_rHK: String,
    val zh_rTW: String,
    val ko: String
)
