/*
 * Acts as one function object whose behaviour is fixed by caseIndex at construction, so a single
 * class can serve many small callbacks. Each call casts the untyped argument to the type its case
 * expects and returns that case's result, or Unit where the case only has side effects. Cases read
 * the platform Context from a composition, set semantics properties, map indexes to drawables, and
 * forward statements, headers or modules to library helpers. Passing the wrong type for the chosen
 * case throws ClassCastException. Calls share no state besides caseIndex.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import app.dispatch2.AxisRange
import app.dispatch2.SemanticsKeys
import app.dispatch2.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.http.HeaderItem
import app.input.InputState
import app.model.User
import app.nav.NavigateOptions
import app.node.NodeUtils
import app.node.TraversableEntry
import app.platform.PlatformLocals
import app.runtime.ComposeContext
import app.runtime.CompositionReader
import app.runtime.internal.ComposeContextImpl
import app.screen.IdleState
import app.screen.ScreenScope
import app.screen.ScreenState
import app.sheet.SheetPosition
import app.sql.DbStatement
import io.ktor.http.auth.HttpAuthHeaderKt
import org.koin.androidx.fragment.koin.KoinApplicationExtKt
import org.koin.core.module.Module
import studio.galvelio.melsaro.R
import studio.melsaro.data.repository.local.message.UserMessage

/**
 * Cases run for caseIndex 0 through 28; any other index, negative ones included, reaches the final
 * branch, which is true unless the ScreenState is an IdleState (a null state also gives true).
 */
class ClearTokensUpdate(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = (p as ComposeContext) as ComposeContextImpl
                // The context is cast as non-null here, so a composition without a context fails
                // at this cast.
                val context = CompositionReader.read(composer, PlatformLocals.context) as Context
                // Leanback is only present on TV devices
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) TouchFormFactor else TvFormFactor
            }
            1 -> {
                // The argument is only type-checked (null is allowed), and the result is true
                // whatever the state holds; case 10 works the same way for SheetPosition.
                p as InputState?
                true
            }
            // A null state makes the safe call yield null, and null != 2 is true, so null counts
            // as a match.
            2 -> (p as InputState?)?.mode != 2
            3 -> {
                p as Float
                Unit
            }
            4 -> {
                SemanticsProperties.setIntValue(p as SemanticsPropertyReceiver, 0)
                Unit
            }
            5 -> {
                p as SemanticsPropertyReceiver?
                Unit
            }
            // Returns the Int unchanged; any other type throws.
            6 -> p as Int
            7 -> {
                (p as SemanticsPropertyReceiver).set(SemanticsKeys.flag, true)
                Unit
            }
            8 -> {
                (p as SemanticsPropertyReceiver).set(SemanticsKeys.flag, true)
                Unit
            }
            9 -> {
                val scope = p as SemanticsPropertyReceiver
                // Both ends of the range come from TypeMapHelper(6).
                val range = AxisRange(TypeMapHelper(6), TypeMapHelper(6), false)
                scope.set(SemanticsKeys.scrollRange, range)
                Unit
            }
            10 -> {
                p as SheetPosition?
                true
            }
            11 -> {
                SemanticsProperties.applyFlag(p as SemanticsPropertyReceiver)
                Unit
            }
            12 -> {
                (p as SemanticsPropertyReceiver).set(SemanticsKeys.marker, Unit)
                Unit
            }
            13 -> {
                (p as SemanticsPropertyReceiver).set(SemanticsKeys.flag, true)
                Unit
            }
            14 -> {
                p as ScreenScope?
                Unit
            }
            15 -> HttpAuthHeaderKt.a(p as HeaderItem)
            16 -> KoinApplicationExtKt.a(p as Module)
            17 -> {
                (p as NavigateOptions).singleTop = true
                Unit
            }
            18 -> {
                // Indexes 0 to 7 select the frame with the same number; 8 and every other value,
                // negatives included, give frame 8.
                when (p as Int) {
                    0 -> R.drawable.level_up_animation_0
                    1 -> R.drawable.level_up_animation_1
                    2 -> R.drawable.level_up_animation_2
                    3 -> R.drawable.level_up_animation_3
                    4 -> R.drawable.level_up_animation_4
                    5 -> R.drawable.level_up_animation_5
                    6 -> R.drawable.level_up_animation_6
                    7 -> R.drawable.level_up_animation_7
                    else -> R.drawable.level_up_animation_8
                }
            }
            19 -> RoomRawQuery.a(p as DbStatement)
            20 -> TransactorKt.a(p as DbStatement)
            21 -> TriggerBasedInvalidationTracker.c(p as DbStatement)
            22 -> {
                val resources = p as Resources
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            23 -> {
                p as SemanticsPropertyReceiver?
                Unit
            }
            24 -> {
                val entry = p as TraversableEntry?
                val node = entry as ParentSemanticsNode
                node.p = false
                // The field is cleared before semantics are invalidated, and the case always
                // answers false.
                NodeUtils.invalidateSemantics(node)
                false
            }
            25 -> {
                // The mapping is not one to one: 2 gives slide_3, and 3 or any larger or negative
                // index gives slide_5.
                when (p as Int) {
                    0 -> R.drawable.slide_0
                    1 -> R.drawable.slide_1
                    2 -> R.drawable.slide_3
                    else -> R.drawable.slide_5
                }
            }
            26 -> {
                (p as NavigateOptions).singleTop = true
                Unit
            }
            27 -> {
                val composer = (p as ComposeContext) as ComposeContextImpl
                // Unlike case 0, the context may be null; a null seed makes the sequence empty, so
                // the result is null, and it is also null when the chain ends without reaching an
                // Activity.
                val context = CompositionReader.read(composer, PlatformLocals.context) as Context?
                // Unwrap the ContextWrapper chain until the hosting Activity is found
                generateSequence(context) { if (it is ContextWrapper) it.getBaseContext() else null }
                    .filterIsInstance<Activity>()
                    .firstOrNull()
            }
            28 -> {
                // The incoming message is only type-checked; the new message is built entirely
                // from the fields of User.empty.
                p as UserMessage
                val user = User.empty
                UserMessage(
                    user.id,
                    user.name,
                    user.vipType,
                    user.createdAt,
                    user.vipExpiry,
                    user.email,
                    user.avatarUrl,
                    user.description
                )
            }
            else -> (p as ScreenState?) !is IdleState
        }
    }
}
