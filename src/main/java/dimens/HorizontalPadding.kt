package dimens

import androidx.compose.ui.unit.dp

/** The side margin of the home screen's content. */
val HorizontalPadding = 16.dp
