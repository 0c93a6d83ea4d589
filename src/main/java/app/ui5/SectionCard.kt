package app.ui5

import androidx.compose.ui.Modifier
import app.ui.components.sectionCard as componentsSectionCard

/** The same card as app.ui.components.sectionCard, under the name the volume screen imports. */
fun Modifier.sectionCard(): Modifier = componentsSectionCard()
