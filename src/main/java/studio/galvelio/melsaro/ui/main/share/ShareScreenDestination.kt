/*
 * Navigation destination carrying a share type and optional task ID text.
 */
package studio.galvelio.melsaro.ui.main.share

import navigation.Destination
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
@Destination
data class ShareScreenDestination(
    val shareType: Int,
    val taskId: String?,
) {
    /**
     * Reparsed on every read; null stays null, malformed text makes UUID.fromString throw.
     */
    val taskUUID: UUID?
        get() = taskId?.let { UUID.fromString(it) }

}
