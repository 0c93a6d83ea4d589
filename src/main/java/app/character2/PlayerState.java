/*
 * Abstract player exposing a position and a playing flag; ConditionalAction checks isPlaying
 * before acting.
 */
package app.character2;

public abstract class PlayerState {
   public abstract long getPosition();

   public abstract boolean isPlaying();
}
