/*
 * Holds an item's UUID, optional icon text and title; toString prints all three.
 */
package app.model

import java.util.UUID

data class VelvoVoItem(
    val id: UUID,
    val icon: String?,
    val title: String
) {
    override fun toString(): String {
        return "VelvoVoItem(id=$id, icon=$icon, title=$title)"
    }
}
