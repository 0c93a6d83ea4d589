package character

import app.prefs.CharacterRepository

/** Stamps the character's name check (TorriViaJoiner writes through characterRepository.localDataSource). */
class UpdateModifyNickNameTimeUseCase(val characterRepository: CharacterRepository)
