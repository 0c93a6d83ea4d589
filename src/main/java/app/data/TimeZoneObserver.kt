package app.data

import app.prefs.AppStateHolder

/** MainActivity's second lookup (KoinProvider index 1): the holder of today's date. */
internal typealias TimeZoneObserver = AppStateHolder
