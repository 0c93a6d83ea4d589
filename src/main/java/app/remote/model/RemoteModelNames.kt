package app.remote.model

/** The names other code uses for the wire formats of this package. */
typealias ChallengeDTO = AcquiredChallengeDTO
typealias TorriViaBadgeDTO = OwnedBadgeDTO
typealias TorriViaTextDTO = LocalizedTextDTO
typealias LocalizedTextDto = LocalizedTextDTO
typealias TorriViaRankingItem = TorriViaRankingDTO
typealias TorriViaRankingDto = TorriViaRankingDTO
