package app.dispatch

/** The VIP flag's flow (OpenChestViewModel names it so). */
typealias HasJoinedTorriViaUseCase = app.helper.UserFlowSource
