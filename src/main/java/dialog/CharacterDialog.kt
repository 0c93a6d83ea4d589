/*
 * Shows a modal card for one character: its avatar, its name and two text buttons. Each button
 * reports its tap through its own callback. The caller decides what happens next and whether the
 * card closes.
 */
package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.model.GameCharacter
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.theme.ThemeAccess
import character.CharacterAvatar
import studio.galvelio.melsaro.R

/** The character's card opened from the home screen: its picture and name, edit its appearance, or change character. */
@Composable
fun CharacterDialog(
    characters: GameCharacter,
    onDismiss: () -> Unit,
    onEditClick: () -> Unit,
    onSwitchClick: () -> Unit,
) {
    // A tap outside the card or a back press calls onDismiss. The dialog stays on screen for as
    // long as the caller keeps composing it.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = ThemeAccess.localShapes.current.large,
            color = LocalMelsaroColors.current.dialogBackground,
        ) {
            // The items are centred, spaced 12 dp apart, and set inside a 20 dp border.
            Column(
                Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The avatar is a fixed 120 dp square.
                CharacterAvatar(characters, Modifier.size(120.dp))
                Text(characters.name, style = LocalMelsaroTypography.current.title2)
                // Neither button calls onDismiss itself, so the caller must close the dialog if
                // the action should close it.
                TextButton(onClick = onEditClick) { Text(stringResource(R.string.character_appearance_edit)) }
                TextButton(onClick = onSwitchClick) { Text(stringResource(R.string.change_current_character)) }
            }
        }
    }
}
