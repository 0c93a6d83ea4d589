/*
 * Collects ViewEvent values from a flow and calls refresh on the held CoroutineScopeRef for
 * certain event types, with kind choosing which types count. emit casts each value to ViewEvent,
 * so a value of another type throws ClassCastException. On normal return it always gives Unit
 * without suspending.
 */
package app.ui5;

import app.ui3.ErrorEvent;
import app.ui3.Job;
import app.ui3.TimerEvent;
import app.ui3.ViewEvent;

import feedback.CoroutineScopeRef;

import lang.Unit;

import coroutines.Continuation;

import app.flow6.FlowCollector;

public final class StateCollector implements FlowCollector {
    /**
     * 0 refreshes on ErrorEvent or TimerEvent but not on Job. 1, and every other value, refresh on
     * Job, ErrorEvent or TimerEvent. Other ViewEvent types are ignored under every kind.
     */
    public final int kind;
    public final CoroutineScopeRef viewModel;

    public StateCollector(CoroutineScopeRef viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                ViewEvent viewEvent = (ViewEvent) obj;
                // Job is tested before the error and timer checks, so an event that is a Job never
                // refreshes in this branch, whatever else it is.
                if (!(viewEvent instanceof Job)) {
                    boolean isError = viewEvent instanceof ErrorEvent;
                    CoroutineScopeRef coroutineScopeRef = viewModel;
                    // The else-if chain means each emitted value calls refresh at most once.
                    if (isError) {
                        coroutineScopeRef.refresh();
                    } else if (viewEvent instanceof TimerEvent) {
                        coroutineScopeRef.refresh();
                    }
                }
                return Unit.INSTANCE;

            case 1:
                ViewEvent viewEvent2 = (ViewEvent) obj;
                boolean isJob = viewEvent2 instanceof Job;
                CoroutineScopeRef coroutineScopeRef2 = viewModel;
                // The first matching type wins and triggers exactly one refresh.
                if (isJob) {
                    coroutineScopeRef2.refresh();
                } else if (viewEvent2 instanceof ErrorEvent) {
                    coroutineScopeRef2.refresh();
                } else if (viewEvent2 instanceof TimerEvent) {
                    coroutineScopeRef2.refresh();
                }
                return Unit.INSTANCE;

            // Gives the same result as kind 1 through early returns: the first matching type
            // refreshes once and returns.
            default:
                ViewEvent viewEvent3 = (ViewEvent) obj;
                boolean isJob2 = viewEvent3 instanceof Job;
                CoroutineScopeRef coroutineScopeRef3 = viewModel;
                if (isJob2) {
                    coroutineScopeRef3.refresh();
                    return Unit.INSTANCE;
                }
                if (viewEvent3 instanceof ErrorEvent) {
                    coroutineScopeRef3.refresh();
                    return Unit.INSTANCE;
                }
                if (viewEvent3 instanceof TimerEvent) {
                    coroutineScopeRef3.refresh();
                }
                return Unit.INSTANCE;
        }


    }
}
