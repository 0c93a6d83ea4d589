/*
 * Callback that, when invoked, launches a coroutine in the stored scope and returns Unit.INSTANCE.
 * The coroutine runs a SetupCharacterContinuation built from the owner view model and the action.
 */
package app.melsaro.pick;

import app.model.ModuleInitializer;
import base.Unit;
import callbacks.Callback;
import concurrency.CoroutineLauncher;
import concurrency.CoroutineScope;

public final class LaunchAction implements Callback {
   public final int caseIndex;
   public final CoroutineScope scope;
   public final VelvoVoViewModel owner;
   public final ModuleInitializer action;

   public LaunchAction( CoroutineScope scope,  VelvoVoViewModel owner,  ModuleInitializer action, int caseIndex) {
      this.caseIndex = caseIndex;
      this.scope = scope;
      this.owner = owner;
      this.action = action;
   }

   public Object invoke() {
       // Only caseIndex 0 builds the continuation with 0; any other value, negatives included,
       // builds it with 1, and both branches launch the same way.
       switch (caseIndex) {
           case 0: {
               SetupCharacterContinuation continuation = new SetupCharacterContinuation(owner, action, null, 0);
               CoroutineLauncher.launch(scope, null, null, continuation, 3);
               break;
           }
           default: {
               SetupCharacterContinuation continuation = new SetupCharacterContinuation(owner, action, null, 1);
               CoroutineLauncher.launch(scope, null, null, continuation, 3);
               break;
           }
       }
      return Unit.INSTANCE;
   }

}
