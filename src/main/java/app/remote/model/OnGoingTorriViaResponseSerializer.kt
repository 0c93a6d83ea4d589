package app.remote.model

import kotlinx.serialization.KSerializer

/**
 * 正在進行的挑戰
 * The serializer the plugin builds for OnGoingTorriViaResponse, under the name
 * OnGoingTorriViaResponseCompanion hands out.
 **/
object OnGoingTorriViaResponseSerializer : KSerializer<OnGoingTorriViaResponse> by OnGoingTorriViaResponse.serializer()
