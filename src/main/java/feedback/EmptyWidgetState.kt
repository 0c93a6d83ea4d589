package feedback

/** No feedback: a check-in from a widget plays no sound and gives no vibration. */
object EmptyWidgetState : CoroutineScopeRef {
    override fun onTapFeedback() {}

    override fun onHoldFeedback() {}

    override fun onDismissFeedback() {}

    override fun onLongPressFeedback() {}

    override fun vibrateLight() {}

    override fun vibrateNormal() {}

    override fun vibrateMedium() {}

    override fun onCheckIn() {}

    override fun onCancelTap() {}

    override fun onTaskCheckInOnce() {}

    override fun onLevelUp() {}
}
