package dialog

import androidx.compose.ui.window.DialogProperties

/** How the task editor's dialogs open (the navigation hands it to the screen, which hands it to its pickers). */
typealias DialogHost = DialogProperties
