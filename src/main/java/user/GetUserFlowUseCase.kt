package user

/**
 * Lets code refer to UserRepositoryHolder under the GetUserFlowUseCase name.
 */
typealias GetUserFlowUseCase = app.user.UserRepositoryHolder
