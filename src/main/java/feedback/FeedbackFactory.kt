package feedback

/** The vibrator, under the name the widget's click action injects it by. */
typealias FeedbackFactory = HapticVibrator
