package app.helper

/** The VIP flag's flow: UserFlowSource.getUserFlow (KoinDefinitions hands it in under this name). */
typealias IsVipFlowUseCase = UserFlowSource
