/*
 * Produces, by kind, a menu data result, a positioner result or a measured layout item. The first
 * two are computed inside the host scope's deferred block under a named key. Kind 1 builds a kind
 * 2 provider and calls it inside its block, so positioning rests on a fresh measurement of the
 * host's content.
 */
package app.task

import app.model.DataResult
import geometry.PositionerResult
import handlers.ProviderLambda
import lambdas.LayoutItem
import menu.MenuSource

class DeferredProvider(@JvmField val host: SessionHost, @JvmField val input: MenuSource, @JvmField val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            val f = host.dataBuilderKey
            val s = ProviderLambda(input, 28)
            lateinit var result: DataResult
            // Relies on deferred running the block before it returns, since reading an unset
            // lateinit result throws UninitializedPropertyAccessException.
            host.scope.deferred("dataBuilder", f) {
                result = s.invoke() as DataResult
            }
            result
        }
        1 -> {
            val g = host.positionerKey
            val b = DeferredProvider(host, input, 2)
            lateinit var result: PositionerResult
            host.scope.deferred("positioner", g) {
                result = b.invoke() as PositionerResult
            }
            result
        }
        else -> {
            val item = host.contentProvider.invoke() as LayoutItem
            // The item is measured at offset 0L.
            input.layoutInfo(item).measure(item.offset(0L))
        }
    }
}
