/*
 * Builds composable lambdas for a bottom sheet: a text-field decoration box and the body of the
 * icon picker sheet. decorationBox returns a lambda that takes the field's inner text composable
 * and places it in a fixed 44dp-tall column, with the placeholder drawn in the same aligned box.
 * sheetContent returns a ColumnScope lambda that sizes IconPickerDialog to the screen height minus
 * 230dp (an 800dp screen gives 570dp) and passes it remembered callbacks.
 */
package app.ui5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.color.ColorPickerState
import app.iconpicker.IconPickerDialog
import app.icons.IconSource
import app.model.IconItem
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

internal object BottomSheetLambda {

    // Decoration box of a text field: the placeholder shows while the text is empty,
    // followed by an optional trailing icon and optional content below the row.
    fun decorationBox(
        bottomContent: (@Composable () -> Unit)?,
        contentAlignment: Alignment,
        trailingIcon: (@Composable () -> Unit)?,
        value: TextFieldValue,
        placeholder: @Composable () -> Unit
    ): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        Column(modifier = Modifier.fillMaxWidth().height(44.dp)) {
            Row(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
                // weight(1f) gives the text area all the width the trailing icon leaves free, and
                // the 11.5dp top padding sets where the text sits in the 44dp row.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .padding(top = 11.5.dp),
                    contentAlignment = contentAlignment
                ) {
                    // The placeholder is composed before the inner field in the same Box, so the
                    // two overlap and the field is drawn on top.
                    if (value.text.isEmpty()) {
                        // Hint color and body style become the defaults for the placeholder; the
                        // placeholder can still set its own.
                        CompositionLocalProvider(
                            LocalContentColor provides LocalAppColors.current.hint,
                            LocalTextStyle provides LocalAppTypography.current.body
                        ) {
                            placeholder()
                        }
                    }
                    // Uses the same alignment as the placeholder, so typed text lines up with the
                    // placeholder.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = contentAlignment) {
                        innerTextField()
                    }
                }
                // The icon's box is added only when an icon is given; otherwise the text area
                // takes the full row width.
                if (trailingIcon != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 8.dp, end = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        trailingIcon()
                    }
                }
            }
            // Composed after the Row, inside the same 44dp-tall Column.
            bottomContent?.invoke()
        }
    }

    // Content of the icon picker bottom sheet; picking an icon also dismisses the sheet.
    fun sheetContent(
        item: IconItem,
        source: IconSource,
        onSelect: (Any?) -> Unit,
        onDismiss: () -> Unit,
        colorState: ColorPickerState
    ): @Composable ColumnScope.() -> Unit = {
        val modifier = Modifier
            .height((LocalConfiguration.current.screenHeightDp - 230).dp)
            .navigationBarsPadding()
        val selectAndDismiss = remember(onSelect, onDismiss) {
            { selected: Any? ->
                onSelect(selected)
                // onSelect runs before onDismiss, so the choice is delivered before the sheet
                // closes; remember keeps this lambda the same across recompositions until either
                // callback changes.
                onDismiss()
            }
        }
        val dismiss = remember(onDismiss) {
            { onDismiss() }
        }
        IconPickerDialog(item, source, selectAndDismiss, dismiss, modifier, colorState)
    }
}
