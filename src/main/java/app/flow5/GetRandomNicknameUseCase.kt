/*
 * Returns one random nickname from the candidates filtered against existingNames. The click
 * counter is incremented first, so it also counts calls where an empty candidate list makes
 * random() throw.
 */
package app.flow5

import app.helper.StringListFilter
import app.profile.IncreaseNumberOfClickRandomNickNameTimesUseCase

class GetRandomNicknameUseCase(
	private val randomNameUseCase: StringListFilter,
	private val increaseNumberOfClickRandomNickNameTimesUseCase: IncreaseNumberOfClickRandomNickNameTimesUseCase
) {
	suspend fun generateRandomNicknames(
		existingNames: List<String>
	): String {
		increaseNumberOfClickRandomNickNameTimesUseCase()
		return randomNameUseCase.loadFilteredStrings(existingNames).random()
	}
}
