package feedback

/** The feedback sounds; [volume] is the default left and right volume a sound plays at. */
enum class FeedbackSound(val volume: Float) {
    Tap(1f),
    CancelTap(1f),
    LevelUp(1f),
    CheckIn(1f),
    GetItem(1f),
    OpenChest(1f),
}
