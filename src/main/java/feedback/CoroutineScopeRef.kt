package feedback

/** The touch, haptic and sound feedback that screens and use cases trigger. */
interface CoroutineScopeRef {
    fun onTapFeedback()

    fun onHoldFeedback()

    fun onDismissFeedback()

    fun onLongPressFeedback()

    fun vibrateLight()

    fun vibrateNormal()

    fun vibrateMedium()

    fun onCheckIn()

    fun onCancelTap()

    fun onTaskCheckInOnce()

    fun onLevelUp()
}
