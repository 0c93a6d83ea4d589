/*
 * Binds the arguments of one IconPainters.draw call in advance and replays them when invoked with
 * a Composer.
 */
package app.ops

import androidx.compose.runtime.Composer
import app.misc.IconPainters
import kotlin.jvm.internal.Lambda

class ContentLambda(
    val block: MotionStateMachine,
    val name: String,
    val parser: Parser,
    val flags: Int,
    val options: Holder?,
    val iconPainters: Int,
    val motionStateMachine: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // The second argument is ignored, and iconPainters is passed with its lowest bit forced
        // on, so 0 becomes 1 and 6 becomes 7.
        IconPainters.draw(
            block,
            name,
            parser,
            flags,
            options,
            p1 as Composer,
            iconPainters or 1,
            motionStateMachine,
        )
        return Unit
    }
}
