package app.log

/** The app's logger under the name these callers import. */
typealias Logger2 = logging.Logger2
