package app.usecase

/** The ongoing boss challenge's id as a flow; in this version the settings source gives it. */
typealias OngoingTorriViaIdFlowUseCase = app.challenge.AppSettingSource
