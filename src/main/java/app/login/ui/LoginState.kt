package app.login.ui

/**
 * The sign-in screen's state: loading, the consent tick, hidden game content, and whether the
 * window is compact (the welcome text is left out then).
 */
data class LoginScreenState(
    val isShowLoading: Boolean,
    val agreePrivacy: Boolean,
    val shouldHideGameContent: Boolean,
    val compactWidth: Boolean = false,
) {
    val isLoading: Boolean get() = isShowLoading
}

/** What the sign-in asks of the screen: close it (Start) or set up the character first (Check). */
enum class LoginEvents { Start, Check }
