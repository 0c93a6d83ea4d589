/*
 * Adapts a source DataFlow in one of two ways, chosen by the kind fixed at construction. Kinds 0
 * to 3 hand collection to the source, wrapping the downstream collector in a
 * SwitchingFlowCollector that carries the two stored arguments and a per-kind tag. The second
 * constructor always sets kind 4, which merges the source with another flow through a
 * three-argument transform. Each branch returns the suspension marker unchanged so the caller can
 * suspend, and otherwise returns Unit.
 */
package app.account;

import app.flow.ChannelFlowBlock;
import app.flow.FlowCombiner;
import app.flow.SwitchingFlowCollector;
import app.flow5.HomeDependencies;
import app.flow6.ArrayFactory;
import app.flow6.CombineTransform;
import app.flow6.DataFlow;
import app.flow6.FlowCollector;
import app.prefs.ChainedFlow;
import app.session.TaskProgressDependencies;

import fc.Unit;

import jc.Continuation;

import kc.CoroutineSingletons;

import lc.SuspendLambda;

import kotlinx.datetime.LocalDate;

import vc.Function3;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

public final class CombinedFlow implements DataFlow {
    public final DataFlow source;
    /**
     * Selects the branch in collect. Values other than 0 to 3 take the combining branch, so
     * firstArg must then be a DataFlow and secondArg a Function3 lambda.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public CombinedFlow(DataFlow sourceFlow, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.source = sourceFlow;
        this.firstArg = arg1;
        this.secondArg = arg2;
    }

    public CombinedFlow(DataFlow sourceFlow, DataFlow otherFlow, Function3 transform) {
        this.kind = 4;
        this.source = sourceFlow;
        this.firstArg = otherFlow;
        // Stored as a SuspendLambda, so the transform passed here must be one or the cast throws
        // ClassCastException.
        this.secondArg = (SuspendLambda) transform;
    }

    // Kinds 0 to 3 wrap the collector; any other kind combines the source with a second flow.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            default: {
                DataFlow[] flows = new DataFlow[]{source, (DataFlow) firstArg};
                ArrayFactory arrayFactory = ArrayFactory.INSTANCE;
                CombineTransform transformBlock = new CombineTransform((Function3) (SuspendLambda) secondArg, null);
                // combineInternal receives the caller's continuation first. Any result other than
                // COROUTINE_SUSPENDED means collection already finished, and it is replaced by
                // Unit.
                Object result = FlowCombiner.combineInternal(continuation, arrayFactory, transformBlock, collector, flows);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 3: {
                // Kind 3 needs a ChainedFlow source, and kinds 0 and 1 need a ChannelFlowBlock. A
                // source of another type fails the cast when collect runs, not at construction.
                Object result = ((ChainedFlow) source).collect(new SwitchingFlowCollector(collector, (HomeDependencies) firstArg, (UUID) secondArg, 11), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 2: {
                Object result = source.collect(new SwitchingFlowCollector(collector, (LocalDate) firstArg, (TaskProgressDependencies) secondArg, 7), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 1: {
                Object result = ((ChannelFlowBlock) source).collect(new SwitchingFlowCollector(collector, (ArrayList) firstArg, (TaskLogDependencies) secondArg, 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 0: {
                Object result = ((ChannelFlowBlock) source).collect(new SwitchingFlowCollector(collector, (Set) firstArg, (TaskCalendarUseCase) secondArg, 2), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
        }
    }
}
