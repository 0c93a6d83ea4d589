/*
 * Builds the character customization screen in Compose. CharacterCustomizationRoute collects the
 * view model's state and passes it, with the view model's handlers, to
 * CharacterCustomizationContent. That function lays out a Scaffold with a top bar and a body, and
 * gives the body a coroutine scope. NickNameField is a single-line text field whose text style and
 * cursor colour come from the theme.
 */
package app.character2

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.TextFieldValue
import app.common.CharacterSerializer
import app.theme.ThemeAccess
import app.ui5.HabitTextFieldContent
import e0.c_2
import e0.d2_2


@Composable
fun CharacterCustomizationRoute(
    dismiss: () -> Unit,
    viewModel: CharacterEditViewModel
) {
    // Reads the state flow's current value on each recomposition, so every new state redraws the
    // screen from that one snapshot.
    val uiState = viewModel.uiState.collectAsState().value

    CharacterCustomizationContent(
        onDismiss = dismiss,
        uiState = uiState,
        onDiceComplete = viewModel::onDiceComplete,
        onNicknameChanged = viewModel::onTextFieldValueChanged,
        onItemClick = viewModel::onItemClick,
        onUnlockClick = viewModel::onUnlockClick,
        onConfirm = remember(viewModel, dismiss) {
            CharacterSerializer(25, viewModel, dismiss)
        },
        modifier = Modifier
    )
    // The unlock's confirmation, while the view model waits for it.
    CharacterUnlockDialog(viewModel)
}

@Composable
fun CharacterCustomizationContent(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onUnlockClick: (Item) -> Unit,
    onNicknameChanged: (TextFieldValue) -> Unit,
    onDiceComplete: () -> Unit,
    onItemClick: (Item) -> Unit,
    uiState: CharacterCustomizationScreenState,
    modifier: Modifier = Modifier,
) {
    val color = ThemeAccess.colors.current.viewBackground
    // The scope is tied to this composition, so coroutines launched from the body are cancelled
    // when the content leaves it.
    val scope = rememberCoroutineScope()
    Scaffold(
        modifier = c_2.I(modifier).then(d2_2.c),
        topBar = {
            CharacterCustomizationTopBar(onDismiss, uiState)
        },
        containerColor = color,
    ) { paddingValues ->
        CharacterCustomizationBody(
            paddingValues,
            onConfirm,
            uiState,
            onNicknameChanged,
            onDiceComplete,
            scope,
            onUnlockClick,
            onItemClick
        )
    }

}


@Composable
fun NickNameField(
    text: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier,
    readOnly: Boolean
) {
    val color = ThemeAccess.colors.current
    // The caller owns the text: an edit only shows once onValueChange feeds a new value back in as
    // text.
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        textStyle = ThemeAccess.typography.current.content2.copy(color = color.captionGray),
        singleLine = true,
        cursorBrush = SolidColor(color.accent),
        decorationBox = { innerTextField ->
            HabitTextFieldContent(onDone, text, innerTextField)
        }
    )
}
