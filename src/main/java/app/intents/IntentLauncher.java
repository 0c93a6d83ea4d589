/*
 * Base class that builds an Intent from an input and converts the returned Intent and result code
 * into an output; buildOptions returns null unless overridden.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;

public abstract class IntentLauncher {
   public a0.a_2 buildOptions(Context context, Object input) {
      return null;
   }

   public abstract Intent createIntent(Context context, Object input);

   public abstract Object parseResult(Intent intent, int resultCode);
}
