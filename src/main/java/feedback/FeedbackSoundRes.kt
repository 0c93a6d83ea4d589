/*
 * The when has no else branch, so adding a FeedbackSound entry without a resource here fails to
 * compile.
 */
package feedback

import studio.galvelio.melsaro.R

/** The raw resource each sound loads from. */
val FeedbackSound.rawResId: Int
    get() = when (this) {
        FeedbackSound.Tap -> R.raw.tap
        FeedbackSound.CancelTap -> R.raw.cancel_tap
        FeedbackSound.LevelUp -> R.raw.level_up
        FeedbackSound.CheckIn -> R.raw.check_in
        FeedbackSound.GetItem -> R.raw.get_item
        FeedbackSound.OpenChest -> R.raw.open_chest
    }
