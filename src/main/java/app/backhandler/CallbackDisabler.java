/*
 * Turns off a back handler held as a BaseMenuHelper, picking the handler type by kind.
 */
package app.backhandler;

import app.menu2.BaseMenuHelper;

import b.ApplicationCallbacks;
import b.CallbackToggle;

import b6.CallbackHolder;

public final class CallbackDisabler {
    public final BaseMenuHelper target;
    public final int kind;

    public CallbackDisabler(CallbackHolder callbackHolder, BaseMenuHelper menuHelper, int type) {
        this.kind = type;
        this.target = menuHelper;
    }

    // Kind 0 holds a plain back callback; any other kind holds a predictive back handler.
    public final void disableCallbacks() {
        switch (this.kind) {
            case 0: {
                // Both the holder and cache toggles are switched off. A kind 0 target that is not
                // a CallbackBackHandler fails this cast.
                CallbackBackHandler callbackBackHandler = (CallbackBackHandler) this.target;
                ((ApplicationCallbacks) callbackBackHandler.holder).setEnabled(false);
                ((CallbackToggle) callbackBackHandler.cache).setEnabled(false);
                break;
            }
            // Goes through PredictiveBackHandler.setEnabled, which also cancels an unfinished job
            // when the handler is available, before clearing both toggles.
            default: {
                ((PredictiveBackHandler) this.target).setEnabled(false);
                break;
            }
        }
    }
}
