/*
 * Flow that can produce a variant of itself under a given context, capacity and overflow policy.
 */
package app.flow;

import app.channels.BufferOverflow;
import app.context.CoroutineContext;
import app.flow6.DataFlow;

public interface FlowWithContext extends DataFlow {
    DataFlow withContext(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow);
}
