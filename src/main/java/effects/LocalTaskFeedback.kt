package effects

import feedback.feedbackLocal

/** The touch feedback the task list plays (provided above the home screen). */
val LocalTaskFeedback = feedbackLocal
