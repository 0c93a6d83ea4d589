/*
 * Holds the damage-log repository; callers use its database DAO directly.
 */
package app.torrivia.usecase

import app.prefs.TorriViaDamageLogRepository

class UpsertTorriViaLogUseCase(val torriViaDamageLogRepository: TorriViaDamageLogRepository) {
}
