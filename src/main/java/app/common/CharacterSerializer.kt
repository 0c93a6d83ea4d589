package app.common

import app.character2.CharacterEditViewModel

/**
 * A callback of the character screens, selected by [kind]: 25 stores the customization and then
 * closes the screen.
 */
class CharacterSerializer(
    private val kind: Int,
    private val receiver: Any?,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> (receiver as CharacterEditViewModel).onConfirm().invokeOnCompletion { callback() }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
