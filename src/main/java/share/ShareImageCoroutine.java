/*
 * A two-argument suspend lambda whose body is chosen by caseIndex. Case 0 runs a callback when
 * storage writing is allowed, or else requests the permission. Case 1 adds items that are still
 * missing to a list. Case 2 launches two coroutines, and case 3 updates a stored index. Any other
 * value writes a bitmap as a PNG to a content Uri. create makes a fresh instance with the same
 * captured values and the new continuation. invoke calls create, then runs invokeSuspend with
 * h0_2.a. The three fields payload, context and bitmap are shared slots whose types differ per
 * case.
 */
package share;

import android.content.Context;

import android.graphics.Bitmap;

import android.net.Uri;

import android.os.Build;

import e1.d1_2;

import e1.k1_2;

import fc.h0_2;

import h6.j_2;

import h6.k0_2;

import java.io.IOException;

import java.io.OutputStream;

import java.util.Iterator;

import java.util.List;

import target.ShareTarget;

import lambda.LambdaCoroutine;

import lambda.LambdaScope;

import vc.a_2;

import vc.p_2;

import wf.a0_2;

import wf.b0_2;

import wf.c0_2;

import lc.i_2;

import jc.c_2;

import app.di3.NumberPickerState;

import feedback.CoroutineScopeRef;

import app.backhandler.l_2;

import app.snapshot.o_2;

import i6.n_2;

public final class ShareImageCoroutine extends i_2 implements p_2 {
    
    /**
     * Any value other than 0 to 3 selects the PNG-writing branch in invokeSuspend. create always
     * rebuilds that branch with case 4.
     */
    public final /* synthetic */ int caseIndex;
    /**
     * Not final, because case 2 stores the coroutine scope received by create here after
     * construction.
     */
    public /* synthetic */ Object payload;
    public final /* synthetic */ Object context;
    public final /* synthetic */ Object bitmap;

    /**
     * The second parameter is stored in the context field and the third in the bitmap field.
     * create relies on this: for case 0 it passes the Context second and the l_2 third, matching
     * what invokeSuspend reads from context and bitmap.
     */
    public /* synthetic */ ShareImageCoroutine(final Object payload, final Object bitmap, final Object context,
                                               final c_2 continuation, final int n) {
        super(2, continuation);
        this.caseIndex = n;
        this.payload = payload;
        this.context = bitmap;
        this.bitmap = context;
    }

    /**
     * Case 2 leaves payload unset here. create fills it with the scope argument.
     */
    public ShareImageCoroutine(final ShareTarget context, final LambdaScope bitmap, final c_2 continuation) {
        super(2, continuation);
        this.caseIndex = 2;
        this.context = context;
        this.bitmap = bitmap;
    }

    /**
     * Case 4 keeps the Context, the target Uri and the Bitmap used by the PNG-writing branch.
     */
    public ShareImageCoroutine(final Context context, final Uri payload, final Bitmap bitmap,
                               final c_2 continuation) {
        super(2, continuation);
        this.caseIndex = 4;
        this.context = context;
        this.payload = payload;
        this.bitmap = bitmap;
    }

    @Override
    public final c_2 create(final Object o, final c_2 continuation) {
        switch (this.caseIndex) {
            case 0:
                // Cases 0, 1 and 3 ignore the first argument o and copy only the captured values.
                return new ShareImageCoroutine((a_2) this.payload, (Context) this.context, (l_2) this.bitmap, continuation, 0);
            case 1:
                return new ShareImageCoroutine((d1_2) this.payload, (n_2) this.context, (o_2) this.bitmap, continuation, 1);
            case 2:
                final ShareImageCoroutine shareImageCoroutine = new ShareImageCoroutine((ShareTarget) this.context, (LambdaScope) this.bitmap,
                        continuation);
                // Only case 2 keeps o, which invokeSuspend then casts to a0_2 and uses as the
                // scope for both launches.
                shareImageCoroutine.payload = o;
                return shareImageCoroutine;
            case 3:
                return new ShareImageCoroutine((NumberPickerState) this.payload, (CoroutineScopeRef) this.context, (k1_2) this.bitmap, continuation, 3);
            default:
                return new ShareImageCoroutine((Context) this.context, (Uri) this.payload, (Bitmap) this.bitmap, continuation);
        }
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.caseIndex) {
            case 3:
                // Cases 3, 1 and 0 discard the result of invokeSuspend and always return h0_2.a.
                final ShareImageCoroutine coroutine5 = (ShareImageCoroutine) this.create((Object) o, (c_2)o2);
                final h0_2 a2 = h0_2.a;
                coroutine5.invokeSuspend((Object)a2);
                return a2;
            case 2:
                // Cases 2 and 4 return invokeSuspend's own result: in case 2 the value of the
                // second c0_2.A call, and in case 4 either h0_2.a or null.
                return ((ShareImageCoroutine) this.create((Object) o, (c_2) o2)).invokeSuspend((Object) h0_2.a);
            case 1:
                final ShareImageCoroutine coroutine4 = (ShareImageCoroutine) this.create((Object) o, (c_2)o2);
                final h0_2 a4 = h0_2.a;
                coroutine4.invokeSuspend((Object)a4);
                return a4;
            case 4:
                return ((ShareImageCoroutine) this.create((Object) o, (c_2) o2)).invokeSuspend((Object) h0_2.a);
            default:
                final ShareImageCoroutine coroutine6 = (ShareImageCoroutine) this.create((Object) o, (c_2)o2);
                final h0_2 a5 = h0_2.a;
                coroutine6.invokeSuspend((Object)a5);
                return a5;
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        try {
        switch (this.caseIndex) {
            default: {
                n9.d_2.x(o);
                // On API level 29 and above the permission check is skipped, and the callback runs
                // directly.
                final boolean b = Build.VERSION.SDK_INT >= 29;
                final Context context = (Context)this.context;
                if (b) {
                    ((a_2) this.payload).invoke();
                    return (Object) h0_2.a;
                }
                // Below API 29, a result of 0 from pa.b_2.B for the storage-write permission runs
                // the callback. Any other result falls through to the request below.
                if (pa.b_2.B(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    ((a_2) this.payload).invoke();
                    return (Object) h0_2.a;
                }
                ((l_2) this.bitmap).a("android.permission.WRITE_EXTERNAL_STORAGE");
                return (Object) h0_2.a;
            }
            case 4: {
                final kc.a_2 coroutine_SUSPENDED = kc.a_2.COROUTINE_SUSPENDED;
                n9.d_2.x(o);
                // If the resolver gives back no stream, nothing is written and the branch returns
                // null instead of h0_2.a.
                final OutputStream openOutputStream = ((Context) this.context).getContentResolver().openOutputStream((Uri)this.payload);
                if (openOutputStream != null) {
                    final OutputStream outputStream = openOutputStream;
                    final Bitmap bitmap = (Bitmap) this.bitmap;
                    try {
                        // Writes PNG at quality 100. A false result from compress becomes an
                        // IOException.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                            throw new IOException("Couldn't save bitmap.");
                        }
                    } catch (final Throwable t) {
                        // On any failure the stream and the failure are passed to ia.h_2.o in the
                        // finally block, and the failure is then rethrown. Only the success path
                        // calls close directly.
                        try {
                            throw t;
                        } finally {
                            ia.h_2.o(outputStream, t);
                        }
                    }
                    outputStream.close();
                    return (Object) h0_2.a;
                }
                return null;
            }
            case 3: {
                final NumberPickerState numberPickerState = (NumberPickerState) this.payload;
                final kc.a_2 coroutine_SUSPENDED2 = kc.a_2.COROUTINE_SUSPENDED;
                n9.d_2.x(o);
                final k1_2 bitmapSlot = (k1_2) this.bitmap;
                // The stored index triggers close only when it is set and has changed. For
                // example, with initialIndex 2, a stored 5 closes the scope, while a stored 2 or
                // -1 does not.
                if (bitmapSlot.h() != -1 && bitmapSlot.h() != numberPickerState.initialIndex) {
                    ((CoroutineScopeRef) this.context).close();
                }
                // Runs whether or not close was called, so the slot always ends up holding the
                // current selected index.
                bitmapSlot.i(numberPickerState.selectedIndexState.h());
                return (Object) h0_2.a;
            }
            case 2: {
                final kc.a_2 coroutine_SUSPENDED = kc.a_2.COROUTINE_SUSPENDED;
                n9.d_2.x(o);
                final a0_2 coroutineScope = (a0_2) this.payload;
                final b0_2 undispatched = b0_2.UNDISPATCHED;
                // Both launches use UNDISPATCHED, so each LambdaCoroutine (variant 1, then variant
                // 2) starts running in the calling thread before c0_2.A returns.
                c0_2.A(coroutineScope, null, undispatched, new LambdaCoroutine((ShareTarget) this.context, (LambdaScope) this.bitmap, null, 1), 1);
                return c0_2.A(coroutineScope, null, undispatched, new LambdaCoroutine((ShareTarget) this.context, (LambdaScope) this.bitmap, null, 2), 1);
            }
            case 1: {
                final d1_2 mutableState = (d1_2) this.payload;
                final kc.a_2 coroutine_SUSPENDED3 = kc.a_2.COROUTINE_SUSPENDED;
                n9.d_2.x(o);
                // Walks every element of the state's current list value.
                final Iterator iterator = ((Iterable)mutableState.getValue()).iterator();
                final k0_2 itemsState = (n_2) this.context;
                final o_2 snapshotSet = (o_2) this.bitmap;
                while (iterator.hasNext()) {
                    final j_2 requestResult = (j_2) iterator.next();
                    // An item is added only if it is neither in the list held by b() nor in the
                    // snapshot set. For example, with state [A, B], a list holding A and an empty
                    // set, only B is passed to c.
                    if (!((List)itemsState.b().e.a.getValue()).contains(requestResult) && !snapshotSet.contains(requestResult)) {
                        itemsState.b().c(requestResult);
                    }
                }
                return (Object) h0_2.a;
            }
        }
        } catch (final Throwable thrown) {
            // Checked exceptions such as the IOException from the PNG branch leave invoke
            // unchanged, without being declared or wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
