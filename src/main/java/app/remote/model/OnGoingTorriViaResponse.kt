/*
 * Serializable holder of an optional challengeId with a required year and month.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OnGoingTorriViaResponse(
  val challengeId: Long?,
  val year: Int,
  val month: Int,
)
