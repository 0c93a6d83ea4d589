/*
 * Dispose handler that acts only while isShowing holds true. It launches a PageStateLambda for the
 * current PageState in the given scope, runs onDispose, then sets isShowing to false.
 */
package app.ui.layout;

import app.ui3.PageState;
import e1.d1_2;
import e1.l0_2;
import vc.a_2;
import wf.a0_2;
import wf.c0_2;

public final class DisposeEffectResult implements l0_2 {
    public final a_2 onDispose;
    public final d1_2 isShowing;
    public final d1_2 valueState;
    public final a0_2 scope;

    public DisposeEffectResult(a_2 onDispose, d1_2 isShowing, d1_2 valueState, a0_2 scope) {
        this.onDispose = onDispose;
        this.isShowing = isShowing;
        this.valueState = valueState;
        this.scope = scope;
    }

    @Override
    public final void dispose() {
        d1_2 mutableState = this.isShowing;
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            PageState pageState = (PageState) this.valueState.getValue();
            if (pageState != null) {
                c0_2.A(this.scope, null, null, new PageStateLambda(pageState, null, 0), 3);
            }
            // isShowing is read again after the launch, so onDispose runs only if it is still
            // true. Setting it false afterwards makes a second dispose call do nothing.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                this.onDispose.invoke();
            }
            mutableState.setValue(Boolean.FALSE);
        }
    }
}
