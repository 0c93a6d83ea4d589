/*
 * Channel flow with two modes, chosen by constructor. Kind 0 merges an Iterable of flows by
 * launching one coroutine per flow, and each one sends into the same producer channel. Kind 1 runs
 * a suspend block against the producer scope. fuse rebuilds the same mode and source under new
 * settings. produceIn builds its own channel and producer coroutine for kind 0 and defers to
 * ChannelFlow for kind 1.
 */
package app.flow;

import app.buffer.ChannelFactory;
import app.channels.BufferOverflow;
import app.channels.Channel;
import app.channels.ProducerCoroutine;
import app.channels.ProducerScope;
import app.channels.ReceiveChannel;
import app.context.Continuation;
import app.context.CoroutineContext;
import app.continuation.SuspendLambda;
import app.core.Unit;
import app.dispatch.CoroutineTask;
import app.flow6.DataFlow;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;

import app.launch.CoroutineLauncher;
import app.launch.CoroutineScope;
import app.launch.CoroutineStart;

public class FlowSource extends ChannelFlow {
    /**
     * 0 comes from the Iterable constructor and 1 from the Function2 constructor; every switch
     * treats any value other than 0 as the block mode.
     */
    public final int kind;
    public final Object source;

    public FlowSource(Iterable flows, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(coroutineContext, i, bufferOverflow);
        this.kind = 0;
        this.source = flows;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                // Only block mode adds a description of its block before the inherited text.
                return "block[" + (SuspendLambda) source + "] -> " + super.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Object collectTo(ProducerScope flowCollector, Continuation continuation) {
        switch (kind) {
            case 0:
                // A single SendingCollector is shared by every launched child, so elements of all
                // flows land in the one producer channel.
                SendingCollector onePendingScheduler = new SendingCollector(flowCollector);
                for (DataFlow flow : (Iterable<DataFlow>) source) {
                    // Launches need no continuation, so collectTo returns Unit once every child is
                    // started, not when the flows finish; an empty Iterable launches nothing.
                    CoroutineLauncher.launch$default(flowCollector, null, null, new CoroutineTask(9, flow, onePendingScheduler, null), 3);
                }
                return Unit.INSTANCE;
            default:
                // Block mode runs the lambda with the producer scope as receiver; a suspension
                // marker is returned as is, and any other result becomes Unit.
                Object invoke = ((Function2) (SuspendLambda) source).invoke(flowCollector, continuation);
                return invoke != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : invoke;
        }
    }

    public FlowSource(Function2 function2, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(coroutineContext, i, bufferOverflow);
        this.kind = 1;
        this.source = (SuspendLambda) function2;
    }

    @Override
    public ChannelFlow fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        switch (kind) {
            case 0:
                // Rebuilding through the matching constructor keeps kind and source while applying
                // the new context, capacity and overflow.
                return new FlowSource((Iterable) source, coroutineContext, i, bufferOverflow);
            default:
                return new FlowSource((Function2) (SuspendLambda) source, coroutineContext, i, bufferOverflow);
        }
    }

    @Override
    public ReceiveChannel produceIn(CoroutineScope coroutineScope) {
        switch (kind) {
            case 0:
                // Kind 0 builds its producer directly: the channel takes this flow's capacity but
                // always uses SUSPEND overflow, and the context merges the scope with this flow's
                // context.
                CoroutineTask task = new CoroutineTask(this, null, 7);
                BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
                CoroutineStart start = CoroutineStart.DEFAULT;
                Channel channel = ChannelFactory.create(capacity, 4, bufferOverflow);
                CoroutineContext coroutineContext = CoroutineLauncher.newCoroutineContext(coroutineScope, context);
                ProducerCoroutine producer = new ProducerCoroutine(coroutineContext, channel, true, true);
                // The producer is started with DEFAULT start running the task, and is handed back
                // as the ReceiveChannel that callers read from.
                producer.start(start, producer, task);
                return producer;
            default:
                // Block mode uses the inherited ChannelFlow producer.
                return super.produceIn(coroutineScope);
        }
    }
}
