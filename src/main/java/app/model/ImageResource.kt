/*
 * Groups three optional image resource ids for an item.
 */
package app.model

data class ImageResource(
    val imageRes: Int?,
    val imageModelRes: Int?,
    val imageModelBackRes: Int?,
) {
    /**
     * Labels the output Resource instead of ImageResource.
     */
    override fun toString(): String {
        return "Resource(imageRes=$imageRes, imageModelRes=$imageModelRes, imageModelBackRes=$imageModelBackRes)"
    }
}
