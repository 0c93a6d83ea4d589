/*
 * Renders the screen for creating a character or renaming the current one, driven by a
 * CharacterViewModel. CharacterEditor collects the view model's UI state and loading flag. It then
 * hands the state and the view model's handlers to the stateless CharacterEditorContent, which
 * lays out the headline, an optional gender picker, the name field, a rename-count caption and the
 * confirm button. Every label switches on isCreating, and confirming runs a ConfirmCharacterAction
 * built from the completion and dismiss callbacks. The private helpers at the end map the names
 * used here onto the app's theme, preset characters, avatar, name field and button.
 */
package app.util4

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.character3.CharacterConfirmLabel
import app.character3.CharacterScreenState
import app.character3.CharacterViewModel
import app.character3.ConfirmCharacterAction
import app.character3.isCreating
import app.character3.isGenderLocked
import app.character3.remainingRenames
import app.model.GameCharacter
import character.CharacterAvatar
import app.theme.MelsaroColors
import app.theme.ThemeAccess
import app.ui.components.noRippleClickable
import app.ui.components.screenBackground
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.Gender

/** The character creation/rename screen (moved out of ComposeUtils). */
internal object CharacterEditorScreens {
        /**
         * Shows one gender choice as that gender's preset character, drawn on a 100dp
         * accent-coloured circle, with a check icon beneath it while selected. The caller's
         * modifier is used twice, on the column and again on the image box.
         */
        @Composable
        @JvmStatic
        fun GenderOption(modifier: Modifier, gender: Gender, selected: Boolean) {
            // The unselected option fades to half opacity, and changes between the two states are
            // animated.
            val alpha by animateFloatAsState(targetValue = if (selected) 1.0f else 0.5f, label = "")
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Alpha is applied to this box only, so the fade hits the character image but not
                // the check icon below it.
                Box(
                    modifier = modifier.alpha(alpha).size(100.dp)
                        .background(LocalMelsaroColors.current.primary, CharacterBackgroundShape(2, 1)),
                    contentAlignment = Alignment.Center,
                ) {
                    // This when produces a value, so it must cover every Gender value.
                    val character: GameCharacter = when (gender) {
                        Gender.Male -> PresetCharacters.male
                        Gender.Female -> PresetCharacters.female
                    }
                    CharacterImage(character, Modifier.fillMaxSize())
                }
                if (selected) {
                    SelectedIndicator(3, 300, Modifier.size(36.dp), null, remember { IndicatorCallbacks(20) })
                }
            }
        }

        /**
         * The stateful entry point: it takes the view model from Koin by default and forwards
         * everything else to CharacterEditorContent.
         */
        @Composable
        @JvmStatic
        fun CharacterEditor(
            dismiss: () -> Unit,
            onCompleted: () -> Unit,
            viewModel: CharacterViewModel = koinViewModel(),
        ) {
            // collectAsState recomposes the screen each time uiState or isLoading emits.
            val state by viewModel.uiState.collectAsState()
            val isLoading by viewModel.isLoading.collectAsState()
            // The loading dialog appears only while a character is being created, not during a
            // rename.
            LoadingDialog(state.isCreating && isLoading, {})
            // The remember keys are onCompleted, viewModel and dismiss, so a new
            // ConfirmCharacterAction is built only when one of them changes. It is passed where a
            // () -> Unit is expected.
            CharacterEditorContent(
                state,
                viewModel::onGenderChanged,
                viewModel::onNameChanged,
                remember(onCompleted, viewModel, dismiss) { ConfirmCharacterAction(viewModel, onCompleted, dismiss) },
                viewModel::randomName,
                Modifier,
            )
        }

        /**
         * Holds no state of its own. The name is a TextFieldValue owned by the caller, so text,
         * cursor and selection change only through onNameChanged.
         */
        @Composable
        @JvmStatic
        fun CharacterEditorContent(
            state: CharacterScreenState,
            onGenderChanged: (Gender) -> Unit,
            onNameChanged: (TextFieldValue) -> Unit,
            onConfirm: () -> Unit,
            onRandomName: () -> Unit,
            modifier: Modifier,
        ) {
            // Fills the screen on the screen background, with 20dp side padding.
            Column(
                modifier = e0.c_2.I(modifier.fillMaxSize().screenBackground()).padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The state's fields are read once here, and the rest of the layout uses these
                // locals.
                val isCreating = state.isCreating
                val name = state.name
                val gender = state.gender
                val remainingRenames = state.remainingRenames
                // The headline reads "create" while a character is being created, otherwise the
                // change-character text.
                Text(
                    text = stringResource(if (isCreating) R.string.create_character else R.string.change_current_character),
                    modifier = Modifier.padding(top = 40.dp),
                    color = MelsaroTheme.colors().primary,
                    textAlign = TextAlign.Center,
                    style = MelsaroTheme.typography().headline,
                )
                // The gender picker is left out entirely while gender is locked.
                if (!state.isGenderLocked) {
                    // The subtitle wording also follows isCreating.
                    Text(
                        text = stringResource(if (isCreating) R.string.select_initial_character else R.string.select_other_character),
                        modifier = Modifier.padding(top = 40.dp),
                        color = MelsaroTheme.colors().primary,
                        textAlign = TextAlign.Center,
                        style = MelsaroTheme.typography().title,
                    )
                    // Both options sit side by side, 40dp apart and aligned at the top.
                    Row(
                        modifier = Modifier.padding(top = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(40.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A click reports Male. The option shows as selected only when the state's
                        // gender equals Male; if the gender matches neither option, neither shows
                        // as selected.
                        GenderOption(
                            Modifier.noRippleClickable { onGenderChanged(Gender.Male) },
                            Gender.Male,
                            gender == Gender.Male,
                        )
                        // Same as the male option, for Female.
                        GenderOption(
                            Modifier.noRippleClickable { onGenderChanged(Gender.Female) },
                            Gender.Female,
                            gender == Gender.Female,
                        )
                    }
                }
                // The title switches between naming a new character and renaming the current one.
                Text(
                    text = stringResource(if (isCreating) R.string.name_your_character else R.string.rename_your_character),
                    modifier = Modifier.padding(top = 20.dp),
                    color = MelsaroTheme.colors().primary,
                    style = MelsaroTheme.typography().title,
                )
                // Sits 12dp below its title.
                CharacterNameField(name, onNameChanged, onRandomName, Modifier.padding(top = 12.dp))
                // The weighted spacer takes up all leftover height, which pushes the caption and
                // button to the bottom of the column.
                Spacer(Modifier.weight(1.0f))
                // The keyboard controller is a composition local, so it is read here during
                // composition; the click lambda below only uses the captured value.
                val keyboard = LocalSoftwareKeyboardController.current
                // -1 means renaming is not limited
                if (remainingRenames != -1) {
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument. For example, 2 selects the plural form for 2 and fills in
                    // "2".
                    Text(
                        text = pluralStringResource(
                            R.plurals.can_modify_name_for_n_times_this_month,
                            remainingRenames,
                            remainingRenames,
                        ),
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = MelsaroTheme.colors().primary.copy(alpha = 0.5f),
                        style = MelsaroTheme.typography().caption,
                    )
                }
                // Confirming needs a non-empty name and either unlimited renames (-1) or at least
                // one left. A count of 0 disables the button.
                val canConfirm = name.text.isNotEmpty() && (remainingRenames == -1 || remainingRenames > 0)
                // The app's primary button colours, from AppButtonDefaults.
                val colors = primaryButtonColors()
                // Arguments in order: click action, modifier, enabled flag (canConfirm), colours,
                // shadow flag.
                MelsaroButton(
                    {
                        // The keyboard is hidden before the action runs.
                        keyboard?.hide()
                        // Runs only after the keyboard hide request has been made.
                        onConfirm()
                    },
                    e0.c_2.s(Modifier).padding(horizontal = 4.dp).padding(bottom = 20.dp).fillMaxWidth().height(52.dp),
                    canConfirm,
                    colors,
                    true,
                ) {
                    // The button label is built from the whole state.
                    CharacterConfirmLabel(state)
                }
            }
        }
}

/**
 * Each access reads the matching preset from app.model.PresetCharacters.
 */
private object PresetCharacters {
    val male: GameCharacter get() = app.model.PresetCharacters.presetMale
    val female: GameCharacter get() = app.model.PresetCharacters.presetFemale
}

/**
 * Maps the theme names used on this screen onto ThemeAccess.
 */
private object MelsaroTheme {
    @Composable
    fun colors(): MelsaroColors = ThemeAccess.colors

    /**
     * Builds a new Typography on each call: headline is largeTitle, title is title2 and caption is
     * caption1.
     */
    @Composable
    fun typography(): Typography = Typography(
        ThemeAccess.typography.largeTitle, ThemeAccess.typography.title2, ThemeAccess.typography.caption1,
    )

    class Typography(val headline: TextStyle, val title: TextStyle, val caption: TextStyle)
}

/**
 * current is read through ThemeAccess.colors.
 */
private object LocalMelsaroColors {
    val current: MelsaroColors @Composable get() = ThemeAccess.colors
}

/**
 * Every "primary" colour on this screen is the theme's accent colour.
 */
private val MelsaroColors.primary get() = accent

private fun CharacterBackgroundShape(kind: Int, flags: Int): Shape = CircleShape

/**
 * Draws the character through CharacterAvatar.
 */
@Composable
private fun CharacterImage(character: GameCharacter, modifier: Modifier) = CharacterAvatar(character, modifier)

private class IndicatorCallbacks(val size: Int)

/**
 * Draws a filled check icon tinted with the accent colour. The label becomes its content
 * description, and null leaves it without one.
 */
@Composable
private fun SelectedIndicator(kind: Int, durationMillis: Int, modifier: Modifier, label: String?, callbacks: IndicatorCallbacks) {
    Icon(Icons.Filled.Check, contentDescription = label, modifier = modifier, tint = ThemeAccess.colors.accent)
}

/**
 * Shows a modal spinner only while show is true. CharacterEditor passes a no-op dismiss handler,
 * so back presses and outside taps leave the dialog open until show turns false.
 */
@Composable
private fun LoadingDialog(show: Boolean, onDismissRequest: () -> Unit) {
    if (show) Dialog(onDismissRequest) { CircularProgressIndicator() }
}

/**
 * A single-line, full-width field that shows exactly the name it is given. Edits go to
 * onNameChanged, and the trailing refresh button calls onRandomName.
 */
@Composable
private fun CharacterNameField(name: TextFieldValue, onNameChanged: (TextFieldValue) -> Unit, onRandomName: () -> Unit, modifier: Modifier) {
    TextField(
        value = name,
        onValueChange = onNameChanged,
        modifier = modifier.fillMaxWidth(),
        singleLine = true,
        trailingIcon = {
            IconButton(onClick = onRandomName) {
                // The content description gives the button an accessible label.
                Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.random_name_if_you_cannot_decide))
            }
        },
    )
}

@Composable
private fun primaryButtonColors(): ButtonColors = components.AppButtonDefaults.colors()

/**
 * Forwards to the shared button, which takes colours before the enabled flag.
 */
@Composable
private fun MelsaroButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, colors: ButtonColors, shadow: Boolean, content: @Composable RowScope.() -> Unit) =
    app.ui.components.MelsaroButton(onClick, modifier, colors, enabled, content)

// The confirm button keeps clear of the keyboard.
private fun e0.c_2.s(modifier: Modifier): Modifier = modifier.imePadding()
