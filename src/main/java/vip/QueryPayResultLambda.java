/*
 * Holds two composable bodies for the payment-result dialog, chosen by `kind`: 0 draws an action
 * button whose click handler is kept across recompositions, and 1 draws the whole dialog content
 * through `VipScreenKt2.QueryPayResultDialogContent`.
 */
package vip;

public final class QueryPayResultLambda implements vc.p_2 {

    public final int kind;
    public final vc.a_2 content;
    public final QueryPayResultDialog queryDialog;

    /**
     * The trailing int is ignored, and this constructor always picks the full dialog content body.
     */
    public QueryPayResultLambda(vc.a_2 callback, QueryPayResultDialog queryPayResultDialog, int i) {
        this.kind = 1;
        this.content = callback;
        this.queryDialog = queryPayResultDialog;
    }

    public QueryPayResultLambda(vc.a_2 callback, QueryPayResultDialog queryPayResultDialog) {
        this.kind = 0;
        this.content = callback;
        this.queryDialog = queryPayResultDialog;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object obj;
        switch (this.kind) {
            case 0:
                e1.p_2 composer = (e1.p_2) composerArg;
                Integer num = (Integer) changedArg;
                e1.u_2 composerImpl = (e1.u_2) composer;
                // The low bits of `changed` decide whether the body must run; when `T` returns
                // false, the composer skips the group through `W`.
                if (composerImpl.T(num.intValue() & 1, (num.intValue() & 3) != 2)) {
                    vc.a_2 callback = this.content;
                    QueryPayResultDialog queryPayResultDialog = this.queryDialog;
                    // Both inputs are always checked, because `|` does not short-circuit, so the
                    // composer records each of them.
                    boolean inputsChanged = composerImpl.f(callback) | composerImpl.f(queryPayResultDialog);
                    Object remembered = composerImpl.Q();
                    // The handler is rebuilt only when an input changed or nothing was stored yet,
                    // which `e1.o_2.a` marks; otherwise the remembered handler is used again,
                    // which keeps the button's callback stable.
                    if (inputsChanged || remembered == e1.o_2.a) {
                        obj = new s0.p_2(10, callback, queryPayResultDialog);
                        composerImpl.o0(obj);
                    } else {
                        obj = remembered;
                    }
                    a1.j6.g((vc.a_2) obj, null, false, null, null, null, AnimateLambda.buttonContent, composerImpl, 805306368, 510);
                } else {
                    composerImpl.W();
                }
                return fc.h0_2.a;
            default:
                e1.p_2 composer2 = (e1.p_2) composerArg;
                ((Integer) changedArg).intValue();
                // Here `changed` is read but ignored, and the fixed flags 7 are passed through
                // `e1.v_2.K` instead.
                VipScreenKt2.QueryPayResultDialogContent(this.content, this.queryDialog, composer2, e1.v_2.K(7));
                return fc.h0_2.a;
        }
    }
}
