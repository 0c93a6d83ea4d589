package o5

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode

/** Glance's widget id, under the name the widgets take it by. */
typealias c_2 = GlanceId

/** Glance's size mode. */
typealias t1_2 = SizeMode

/** Glance's exact size mode: the content is composed for the size the launcher gives. */
object r1_2 {
    @JvmField
    val a: SizeMode = SizeMode.Exact
}

/** GlanceAppWidget under the names the widgets override: b gives the size mode, d the content. */
abstract class g0_2 : GlanceAppWidget() {
    abstract fun b(): t1_2

    abstract suspend fun d(context: Context, id: c_2)

    override val sizeMode: SizeMode
        get() = b()

    override suspend fun provideGlance(context: Context, id: GlanceId) = d(context, id)
}
