package result

/** What sign-in, sign-out and account deletion report; Failed and Failure carry the error text. */
typealias AuthEvent = TaskResult

object LoggedIn : TaskResult()

object LoggingOut : TaskResult()

object LoggedOut : TaskResult()

object AccountDeleted : TaskResult()
