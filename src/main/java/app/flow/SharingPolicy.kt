package app.flow

/** The view models' sharing policies under the name the statistics view model imports. */
typealias SharingPolicy = app.flow6.SharingStart
