/*
 * Fills the edit view model's nameState, and sometimes its selectedState, by writing to them
 * directly.
 */
package app.character2

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.first

class CharacterInfoLoader(
    private val kind: Int,
    private val viewModel: CharacterEditViewModel
) {
    // Kind 0 rolls a new random nickname; any other kind restores the stored character
    suspend fun load() {
        if (kind == 0) {
            val text = viewModel.randomNameUseCase.generateRandomNicknames(
                listOf(viewModel.nameState.value.text)
            )
            // Puts the cursor at the end of the generated name; a 6-letter name gets selection
            // 6..6.
            viewModel.nameState.value = TextFieldValue(
                text = text,
                selection = TextRange(text.length, text.length)
            )
        } else {
            val char = viewModel.characterRepository.characterFlow.first()

            // first() takes only the value stored now. If none is stored, the name and selection
            // keep their current values.
            if (char != null) {
                viewModel.nameState.value = TextFieldValue(char.name)
                viewModel.selectedState.emit(char)
            }
        }
    }
}
