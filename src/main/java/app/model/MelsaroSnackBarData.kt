/*
 * Holds a title, an optional subtitle and an optional image; darkImage falls back to image, and
 * the size defaults to 32 by 32 dp.
 */
package app.model

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

data class MelsaroSnackBarData(
    val title:String,
    val subTitle:String ?=null,
    val image: Any? =null,
    val darkImage: Any? =image,
    val imageSize: DpSize=DpSize(32.dp,32.dp)
)
