/*
 * Flow collector that passes each emitted value to a channel with send, keeping a suspension
 * marker and otherwise reporting Unit.
 */
package app.flow;

import app.channels.ChannelSender;
import app.channels.ProducerScope;
import app.context.Continuation;
import app.core.Unit;
import app.flow6.FlowCollector;
import app.intrinsics.CoroutineSingletons;

public final class SendingCollector implements FlowCollector {
    public final ChannelSender channel;

    /**
     * Takes a ProducerScope but keeps it as a ChannelSender, so only its send side is used.
     */
    public SendingCollector(ProducerScope channel) {
        this.channel = channel;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        Object result = this.channel.send(value, $completion);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
