package result

/** A sign-in's progress as the sign-in screen's collector reads it: Loading, then Success or Failure. */
typealias Result = TaskResult

typealias Success = LoggedIn

/** A sign-in was asked of WeChat and its answer is awaited. */
object Loading : TaskResult()
