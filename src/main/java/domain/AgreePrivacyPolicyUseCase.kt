package domain

import app.prefs.AppPreferences

/** Holds the settings store the privacy consent is written to. */
class AgreePrivacyPolicyUseCase(val repository: AppPreferences)
