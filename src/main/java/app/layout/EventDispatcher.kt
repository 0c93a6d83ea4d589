package app.layout

import app.session.LambdaDispatcher
import app.util3.dispatch
import ui.collection.CallbackList
import ui.event.Event

// Keeps the attached nodes and passes events on to each of them
class EventDispatcher {

    /**
     * The backing array starts with room for 16 nodes.
     */
    val elements: CallbackList<LayoutNodeModifier> =
        CallbackList<LayoutNodeModifier>(arrayOfNulls<LayoutNodeModifier?>(16))

    // 分派事件到所有节点
    suspend fun dispatchToNodes(event: Event) {
        val elements = elements
        val array = elements.array
        val size = elements.size
        // Only the first size slots hold nodes; the rest of the array is spare capacity.
        for (i in 0 until size) {
            val modifier = array[i] as LayoutNodeModifier
            // Nodes are dispatched one after another, each with its own LambdaDispatcher.
            dispatch(modifier, LambdaDispatcher(event, 4))
        }
    }
}
