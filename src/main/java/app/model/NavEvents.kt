package app.model

/** Asks the main screen to open the login screen (the session is gone or was refused). */
data object LoginEvent : StatEvent()

/** The main screen answers it by going to the death screen. */
data object CloseEvent : LevelEvent2()

/** Back and dismiss both close the dialog that is showing. */
data object BackEvent : LevelEvent2()

data object DismissEvent : LevelEvent2()

/** The names the screens use for the event and model classes of this package. */
typealias ConfirmDialog = Confirm
typealias WebView2 = WebView
typealias SnackBarData = MelsaroSnackBarData
typealias RightHand = RightHandCard
typealias Top = TopCard
typealias WeekDay = DayOfWeek
