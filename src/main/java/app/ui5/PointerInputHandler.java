/*
 * Runs one of three suspending gesture routines inside a pointer input scope, casting first and
 * second to the types that routine needs. Each branch passes COROUTINE_SUSPENDED back unchanged so
 * the caller can suspend, and replaces any other result with Unit.
 */
package app.ui5;

import app.dispatch.DelayHelper;
import app.dispatch.FlowUtils;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.dispatch.DragGestureLambda;
import app.lambda.GestureScope;
import app.lambda.GestureState;
import app.ui4.StateObserver;

import runtime.MutableState;

import lang.Unit;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import pointer.PointerInputScope;

import functions.Function1;

import launch.CoroutineLauncher;

import cache.CacheHolder;

// Pointer input handler; kind selects which gesture detector runs on first/second.
public final class PointerInputHandler implements PointerInputEventHandler {
    /**
     * 0 runs runInScope with a DragGestureLambda over two MutableStates. 1 runs collectWhile with
     * a StateObserver built from a MutableState and a Function1. Any other value launches a
     * GestureScope on a GestureState and a CacheHolder.
     */
    public final int kind;
    /**
     * first and second are untyped, so a value of the wrong type for the chosen kind throws
     * ClassCastException inside invoke.
     */
    public final Object first;
    public final Object second;

    public PointerInputHandler(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        switch (kind) {
            case 0:
                Object runInScope = DelayHelper.runInScope(pointerInputScope, new DragGestureLambda(3,(MutableState) first, (MutableState) second,null), continuation);
                // Comparing by identity with COROUTINE_SUSPENDED lets a suspended call pass
                // through. A completed call becomes Unit whatever it returned.
                return runInScope != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : runInScope;
            case 1:
                Object collectWhile = FlowUtils.collectWhile(pointerInputScope, null, new StateObserver((MutableState) first, (Function1) second,2), continuation, 7);
                return collectWhile != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectWhile;
            default:
                Object launch = CoroutineLauncher.launch(new GestureScope(pointerInputScope, (GestureState) first, (CacheHolder) second, null), continuation);
                return launch != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : launch;
        }
    }
}
