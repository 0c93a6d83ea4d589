package app.rate

import androidx.compose.runtime.mutableStateOf

/** Whether the rate dialog shows (NavigationActions kinds 6-8 show and hide it). */
class RatePromptState {
    val isDialogVisible = mutableStateOf(false)
}
