package app.helper

import app.prefs.LocalDateRepository

/**
 * Only holds the repository and declares no members of its own.
 */
class LocalDateProvider(private val localDateRepository: LocalDateRepository)
