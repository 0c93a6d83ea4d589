/*
 * Shows every icon group in one adaptive grid inside a dialog and frames the icon whose name
 * equals selectedIcon. Each group starts on a fresh line after a spacer. A tap reports the icon
 * and then asks for dismissal.
 */
package iconpicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.model.IconGroup
import app.model.IconItem
import app.theme.LocalMelsaroColors
import app.theme.ThemeAccess
import dialog.DialogHost
import kotlinx.collections.immutable.ImmutableList

/**
 * The task icon picker: the icon groups one after the other, the selected icon framed. Tapping an
 * icon picks it and closes the picker.
 */
@Composable
fun IconPickerDialog(
    selectedIcon: String?,
    iconGroups: ImmutableList<IconGroup>,
    onIconClick: (IconItem) -> Unit,
    onDismissRequest: () -> Unit,
    dialogHost: DialogHost,
) {
    // dialogHost is handed over as the dialog's properties.
    Dialog(onDismissRequest = onDismissRequest, properties = dialogHost) {
        val shape = ThemeAccess.localShapes.current.large
        val colors = LocalMelsaroColors.current
        // The grid fits as many 56dp columns as the width allows. Each cell is 4 + 6 + 36 + 6 + 4
        // = 56dp wide, so one icon fills one column.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(56.dp),
            modifier = Modifier.background(colors.dialogBackground, shape).padding(12.dp),
        ) {
            // Groups after the first get a full-width spacer, which also forces the next group
            // onto a new line.
            iconGroups.forEachIndexed { index, group ->
                if (index > 0) {
                    item(span = { GridItemSpan(maxLineSpan) }) { Spacer(Modifier.height(12.dp)) }
                }
                // The icon is matched by name, so a null selectedIcon frames nothing.
                items(group.icons) { icon ->
                    val frame = if (icon.name == selectedIcon) Modifier.border(2.dp, colors.accent, shape) else Modifier
                    // The border sits inside the outer 4dp padding, so the frame and the tap area
                    // are the same 48dp square.
                    Image(
                        painter = painterResource(icon.res),
                        contentDescription = icon.name,
                        modifier = Modifier
                            .padding(4.dp)
                            .then(frame)
                            .clickable {
                                // The pick is reported before dismissal, so the caller receives
                                // the icon while the dialog is still up.
                                onIconClick(icon)
                                onDismissRequest()
                            }
                            .padding(6.dp)
                            .size(36.dp),
                    )
                }
            }
        }
    }
}
