package result

/**
 * Outcome of a task run; Failed and Failure carry the error text.
 */
abstract class TaskResult
