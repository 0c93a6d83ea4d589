/*
 * Declares a single call that plays one FeedbackSound; implementations decide how.
 */
package feedback

interface SoundPlayer {
    fun play(sound: FeedbackSound)
}
