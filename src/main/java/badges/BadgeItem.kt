/*
 * Holds one badge row's display values: title, optional icon and formatted creation date.
 */
package badges

data class Item(
    val title: String,
    val icon : String?,
    val createDateFormat: String
) : BadgeListItem()
