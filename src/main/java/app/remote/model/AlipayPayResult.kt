/*
 * Serializable data class holding three required string fields: resultStatus, result and memo.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class AlipayPayResult(
  val resultStatus: String,
  val result: String,
  val memo: String,
)
