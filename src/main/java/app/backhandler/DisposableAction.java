/*
 * Undoes one registration when a Compose disposable effect is disposed. kind chooses what to undo,
 * and first and second hold the owner and the registered item. Most kinds remove an entry from a
 * registrar, list or map, and kinds 8 and 9 unregister component callbacks. Kind 2 decrements a
 * use count and detaches view hooks only at zero, kind 5 untracks each request in a list, and kind
 * 6 stops and clears a current job.
 */
package app.backhandler;

import android.content.Context;
import android.view.View;

import app.di4.AnimationChild;
import app.di4.AnimationSlot;
import app.di4.AnimationState;
import app.di4.CombinedState;
import app.di4.SlotRequest;
import app.di4.SlotRequester;

import app.lambda.CallbackManager;

import app.menu2.BackCallbackRegistrar;

import app.ui3.HabitState;
import app.ui3.Job;
import app.ui3.StopEvent;

import e0.ViewResourceHolder;

import e1.DisposableEffectResult;
import e1.MutableState;
import e1.ObservableState;

import h6.RequestResult;

import i0.Injector;

import i6.RequestListener;
import i6.ResultDispatcher;

import t2.ConfigurationCallbacks;
import t2.LowMemoryCallbacks;

import vc.Function1;

import w4.ViewIdMapper;
import w4.ViewIdRegistry;

import java.util.List;
import java.util.WeakHashMap;

public final class DisposableAction implements DisposableEffectResult {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The argument types must match the casts used for this kind in dispose. A mismatch only fails
     * when dispose runs.
     */
    public DisposableAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                ((BackCallbackRegistrar) first).removeCallback((CallbackBackHandler) second);
                return;
            case 1:
                ((BackCallbackRegistrar) first).removeCallback((PredictiveBackHandler) second);
                return;
            case 2:
                ViewResourceHolder resourceHolder = (ViewResourceHolder) first;
                View view = (View) second;
                // Reference count: with useCount 2, dispose leaves 1 and keeps the hooks. With
                // useCount 1 it reaches 0 and clears the view's handler, listener and attach-state
                // listener.
                int newCount = resourceHolder.useCount - 1;
                resourceHolder.useCount = newCount;
                if (newCount == 0) {
                    WeakHashMap map = ViewIdRegistry.registry;
                    ViewIdMapper.setHandler(view, null);
                    ViewIdRegistry.setListener(view, null);
                    view.removeOnAttachStateChangeListener(resourceHolder.attachListener);
                }
                return;
            case 3:
                Injector injector = (Injector) first;
                injector.entries.remove(second);
                return;
            case 4:
                ((RequestResult) first).request.listeners.remove((RequestListener) second);
                return;
            case 5:
                ObservableState runtime = (ObservableState) first;
                // Untracks every request the state holds at dispose time, not the ones held when
                // the effect started.
                for (RequestResult result : (List<RequestResult>) runtime.getValue()) {
                    ((ResultDispatcher) second).tracker().untrack(result);
                }
                return;
            case 6:
                MutableState currentJobState = (MutableState) first;
                Job newJob = (Job) currentJobState.getValue();
                // A null job means dispose does nothing. Otherwise a StopEvent is emitted when a
                // HabitState is present and the state is cleared, so a later dispose finds null.
                if (newJob != null) {
                    HabitState habitState = (HabitState) second;
                    StopEvent jobToStop = new StopEvent(newJob);
                    if (habitState != null) {
                        habitState.emit(jobToStop);
                    }
                    currentJobState.setValue(null);
                }
                return;
            case 7:
                CallbackManager callbackManager = (CallbackManager) first;
                Function1 callback = (Function1) second;
                callbackManager.callbacks.remove(callback);
                return;
            case 8:
                // Kinds 8 and 9 unregister through the application context rather than the given
                // context itself.
                ConfigurationCallbacks listener = (ConfigurationCallbacks) second;
                ((Context) first).getApplicationContext().unregisterComponentCallbacks(listener);
                return;
            case 9:
                LowMemoryCallbacks listener2 = (LowMemoryCallbacks) second;
                ((Context) first).getApplicationContext().unregisterComponentCallbacks(listener2);
                return;
            case 10:
                AnimationState animationState = (AnimationState) first;
                AnimationChild animationChild = (AnimationChild) second;
                animationState.children.remove(animationChild);
                return;
            case 11:
                CombinedState combinedState = (CombinedState) first;
                CombinedState animationToStop = (CombinedState) second;
                combinedState.childStates.remove(animationToStop);
                return;
            case 12:
                CombinedState combinedState2 = (CombinedState) first;
                SlotRequester requester = (SlotRequester) second;
                // Only the slot of the request current at dispose time is removed. With no
                // request, nothing changes.
                SlotRequest requestedInfo = (SlotRequest) requester.request.getValue();
                if (requestedInfo != null) {
                    AnimationSlot key = requestedInfo.slot;
                    combinedState2.slots.remove(key);
                }
                return;
            // Any kind not matched above, including 13 and negative values, removes second as a
            // slot key.
            default:
                CombinedState combinedState3 = (CombinedState) first;
                AnimationSlot key2 = (AnimationSlot) second;
                combinedState3.slots.remove(key2);
                return;
        }
    }
}
