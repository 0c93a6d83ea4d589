/*
 * Holds the backpack store and the character-id source, and declares no behaviour of its own.
 */
package app.character.usecase

import app.prefs.BackpackDao
import app.usecase.GetCharacterIdFlowUseCase

class BackpackItemSource constructor(
    private val backpackRepository: BackpackDao,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
)
