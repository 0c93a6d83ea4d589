/*
 * Holds a title, an int image and an array of selection flags, with equality that compares the
 * array by content.
 */
package app.ui.statistics

data class TaskStatisticUiModel(
    val title: String,
    val image: Int,
    val selections: BooleanArray
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        o as TaskStatisticUiModel
        return if (title != o.title) false else if (image != o.image) false else selections.contentEquals(
            o.selections
        )
    }

    /**
     * Uses contentHashCode so models with equal selection arrays get equal hashes, which keeps
     * hashCode in line with equals.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + image
        result = 31 * result + selections.contentHashCode()
        return result
    }
}
