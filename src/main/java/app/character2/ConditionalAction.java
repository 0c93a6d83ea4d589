/*
 * Runs one of two callbacks with a PlayerState, and a flag fixed at construction picks which one.
 */
package app.character2;

import fc.h0_2;

import vc.a_2;
import vc.l_2;

public final class ConditionalAction implements a_2 {
   public final boolean condition;
   public final PlayerState playerState;
   public final l_2 ifNotPlaying;
   public final l_2 otherwise;

   public ConditionalAction(boolean condition, PlayerState playerState, l_2 ifNotPlaying, l_2 otherwise) {
      this.condition = condition;
      this.playerState = playerState;
      this.ifNotPlaying = ifNotPlaying;
      this.otherwise = otherwise;
   }

   @Override
   public final Object invoke() {
      boolean condition = this.condition;
      PlayerState playerState = this.playerState;
      // With condition true, ifNotPlaying runs only while the player is not playing, and nothing
      // runs otherwise. With condition false, otherwise runs whatever the player state is.
      if (condition) {
         if (!playerState.isPlaying()) {
            this.ifNotPlaying.invoke(playerState);
         }
      } else {
         this.otherwise.invoke(playerState);
      }

      return h0_2.a;
   }
}
