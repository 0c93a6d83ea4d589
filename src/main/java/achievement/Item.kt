/*
 * One achievement row for display: text and image resource ids, date text, hidden flag, id.
 */
package achievement

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Item(
    @StringRes val title: Int,
    @StringRes val subTitle: Int,
    val dateFormatString: String?,
    val isHidden: Boolean,
    val id: Long,
    @DrawableRes val image: Int
)
