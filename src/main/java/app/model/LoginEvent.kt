package app.model

/** Asks the screens to open sign-in: the stored session is gone or the server refused it. */
object LoginEvent : StatEvent()
