/*
 * Makes app.torrivia.TorriViaRankingSync reachable as UpdateTopNRankingDataUseCase here.
 */
package ranking

typealias UpdateTopNRankingDataUseCase = app.torrivia.TorriViaRankingSync
