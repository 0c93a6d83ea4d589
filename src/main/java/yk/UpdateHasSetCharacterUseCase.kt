package yk

import app.prefs.AppPreferences

/** Sets the flag that the first start (character and tasks) is done; callers write it through appPreferences. */
class UpdateHasSetCharacterUseCase(val appPreferences: AppPreferences)
