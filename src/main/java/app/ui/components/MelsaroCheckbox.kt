/*
 * Draws a checkbox as one of four drawables and makes the whole image toggleable, so the checked
 * value stays owned by the caller.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import studio.galvelio.melsaro.R

/**
 * The app's checkbox image; a tap reports the new value. darkStyle draws the dark widget images
 * instead of the plain ones.
 */
@Composable
fun MelsaroCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    darkStyle: Boolean = false,
) {
    // darkStyle is tested first, so it chooses the dark pair and checked only picks within it;
    // e.g. darkStyle=true, checked=false gives widget_unchecked_dark.
    val res = when {
        darkStyle && checked -> R.drawable.widget_checked_dark
        darkStyle -> R.drawable.widget_unchecked_dark
        checked -> R.drawable.icon_checked
        else -> R.drawable.icon_unchecked
    }
    // A tap passes !checked to onCheckedChange; the image only changes once the caller feeds that
    // value back as checked. size comes before toggleable, so the tap target is the 36 dp image.
    Image(
        painter = painterResource(res),
        contentDescription = if (checked) "checked" else "unchecked",
        modifier = modifier
            .size(36.dp)
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange),
    )
}
