package app.flow6

/** SharingStarted's values under this package's name. */
typealias h1_2 = zf.h1_2
