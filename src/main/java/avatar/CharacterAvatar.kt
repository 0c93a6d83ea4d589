package avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.GameCharacter

/** The character drawn from its layers (character.CharacterAvatar), under the name the widget preview imports. */
@Composable
fun CharacterAvatar(gameCharacter: GameCharacter, modifier: Modifier = Modifier) =
    character.CharacterAvatar(gameCharacter, modifier)
