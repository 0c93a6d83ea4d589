package logging

/** The app's logger under the name the join use case imports. */
typealias Logger = Logger2
