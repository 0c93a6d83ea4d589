/*
 * A task result with an error message; toString prints it as Failed(error=...).
 */
package result

data class Failure(
    val error: String
) : TaskResult() {
    override fun toString(): String = "Failed(error=$error)"
}
