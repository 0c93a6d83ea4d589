/*
 * Holds only a TorriViaParticipationRepository reference, exposed as a public property.
 */
package app.boss

import app.prefs.TorriViaParticipationRepository

class BossParticipationHolder(

    val torriViaParticipationRepository: TorriViaParticipationRepository
    /** 参与记录仓库 */
)
