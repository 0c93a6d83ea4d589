package common

import androidx.compose.ui.Modifier
import app.modifier.cardBackground
import app.ui.components.noRippleClickable

/** A row's click, without the ripple. */
fun Modifier.itemClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

/** The rounded card a settings group sits on. */
fun Modifier.settingCardBackground(): Modifier = cardBackground()
