/*
 * Adapts Ktor's client Logger so that every message goes to Logger2 at INFO level.
 */
package app.network

import io.ktor.client.plugins.logging.Logger
import log.LogLevel
import log.Logger2

class ClientLogger : Logger {
  override fun log(message: String) {
    Logger2.log(LogLevel.INFO, message)
  }
}
