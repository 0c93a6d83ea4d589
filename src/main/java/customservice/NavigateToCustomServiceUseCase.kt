package customservice

/** Opens the customer-service chat; the WeChat SDK wrapper implements it. */
typealias NavigateToCustomServiceUseCase = app.payment.CustomerServiceLauncher
