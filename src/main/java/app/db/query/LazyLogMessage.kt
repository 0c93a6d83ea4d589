/*
 * Produces a value only when invoked, chosen by kind: a text containing args.size for kind 0 and
 * any unlisted kind, Url.d(args) for kind 1, and args[2] cast to Int for kind 2.
 */
package app.db.query

import io.ktor.http.Url

class LazyLogMessage(private val kind: Int, private val args: List<Any>) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return "更新或者插入${this.args.size}条BOSS挑战伤害日志, updateCount"
            }
            1 -> {
                return Url.d(this.args)
            }
            2 -> {
                return this.args[2] as Int
            }
            else -> {
                return "list size: ${this.args.size}"
            }
        }
    }

}
