package app.components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.cardBackground

/** The spinner a screen shows while its content loads. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) = CircularProgressIndicator(modifier)

/** A list's container: the card background. */
fun Modifier.styledContainer(): Modifier = cardBackground()
