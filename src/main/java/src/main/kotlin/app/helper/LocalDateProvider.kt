package app.helper

import app.prefs.LocalDateRepository

/**
 * Only holds the repository; the home screen's progress reads its date flow.
 */
class LocalDateProvider(val localDateRepository: LocalDateRepository)
