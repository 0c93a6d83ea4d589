package app.log

/** The app's logger under the name the boss use cases import. */
typealias Logger = logging.Logger2
