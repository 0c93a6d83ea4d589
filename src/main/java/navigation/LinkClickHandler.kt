package navigation

/** A tap on a link text (terms of service, privacy agreement). */
fun interface LinkClickHandler {
    fun onClick()
}
