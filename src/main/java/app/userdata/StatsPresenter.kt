package app.userdata

import app.prefs.AppPreferences

/** Where the overview keeps the id of the early-bird activity whose banner was closed. */
class StatsPresenter(val repository: AppPreferences)
