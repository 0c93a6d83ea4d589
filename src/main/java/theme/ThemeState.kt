package theme

/** The main screen's state holder the nav graph hands the home screen (MainScreen passes its MainScreenViewModel). */
typealias ThemeState = app.home.MainScreenViewModel
