package app.event

/** The boss tab's one-off events; the join's messages go out on ChallengeEventBus. */
class EventQueue
