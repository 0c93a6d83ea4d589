/*
 * A task result holding an error message as text.
 */
package result

data class Failed(val error: String) : TaskResult()
