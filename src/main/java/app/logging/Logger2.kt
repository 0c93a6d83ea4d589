package app.logging

/** The app's logger under the name these callers import. */
typealias Logger2 = logging.Logger2
