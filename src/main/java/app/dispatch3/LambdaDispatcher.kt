/*
 * Routes each (Any?) -> Any? call to one of thirty branches, selected by the integer kind fixed at
 * construction. Each branch casts its argument to the type it needs, so a mismatched argument
 * throws ClassCastException. Some branches build nested callbacks by creating new instances with
 * other kinds: kind 18 uses 19 and 20, and kind 22 uses 23. Any kind not listed falls to the final
 * branch.
 */
package app.dispatch3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.v0_2
import app.di4.AnimatableFactory
import app.extras.Extras
import app.graph.Hierarchy
import app.host.Host
import app.input.ObjectHolder
import app.koin.modules.DateFormatPattern
import app.koin.modules.DateFormats
import app.koin.modules.DirectPattern
import app.koin.modules.FormatScope
import app.koin.modules.ScreenArgs
import app.koin.modules.SourceWrapper
import app.koin.modules.TimeFormats
import app.koin.modules.TimePattern
import app.koin.modules.ZeroOffsetAction
import app.nav.LinkedSpec
import app.nav.NavStoreViewModel
import app.nav.OptionsBuilder
import app.nav.RequestResult
import app.nav.RequestSpec
import app.navcompose.HandleHolder
import app.navcompose.ScreenDestination
import app.sync.dao.SyncDaoKt
import app.text.BackpackViewModel
import app.text.StyledText
import app.text.TextConstants
import app.transition.NavScope
import app.transition.Transitions
import melsaro.ui.ComposeHelpers
import app.util.Failures
import gc.y_2

/**
 * Single function object whose behaviour is selected by [kind].
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0 and 1 only check that the argument is an Int and do not use its value.
                p1 as Int
                val defaults = DispatchDefaults.value
                y_2.a
            }
            1 -> {
                p1 as Int
                val defaults = DispatchDefaults.value
                -1
            }
            // Kind 2 never returns; it throws whatever Failures.of builds from the argument.
            2 -> throw Failures.of(p1)
            3 -> {
                val context = p1 as Context
                // Unwraps exactly one level: a ContextWrapper yields its base context and any
                // other Context yields null, so nested wrappers are not walked.
                if (context is ContextWrapper) context.baseContext else null
            }
            4 -> {
                val context = p1 as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            5 -> {
                p1 as Extras
                NavStoreViewModel()
            }
            6 -> {
                val context = p1 as Context
                // Gives the same result as kinds 3 and 4.
                val wrapper: ContextWrapper? = if (context is ContextWrapper) context else null
                wrapper?.baseContext
            }
            7 -> {
                val context = p1 as Context
                // Returns the context itself when it is an Activity, otherwise null, without
                // unwrapping.
                context as? Activity
            }
            8 -> {
                val spec = p1 as RequestSpec
                spec.method
            }
            9 -> {
                val spec = p1 as RequestSpec
                var result: Any? = null
                // Only a LinkedSpec produces a value, by resolving the resolver's own key; any
                // other RequestSpec yields null.
                if (spec is LinkedSpec) {
                    val resolver = spec.resolver
                    result = resolver.resolve(resolver.key)
                }
                result
            }
            10 -> {
                val spec = p1 as RequestSpec
                // A null header name makes the !! below throw NullPointerException.
                val name = spec.header.name as String?
                name!!
            }
            11 -> {
                val options = p1 as OptionsBuilder
                options.preview = true
                Unit
            }
            12 -> {
                // Index 0 holds the saved text and index 1 the saved range; a list with fewer than
                // two entries throws IndexOutOfBoundsException.
                val list = p1 as List<Any>
                val first = list[0]
                val textSaver = BackpackViewModel.textSaver
                // A stored false or null means "no value"
                val text: StyledText? = if (first == false || first == null) {
                    null
                } else {
                    (textSaver.restore as (Any?) -> Any?).invoke(first) as StyledText
                }
                val second = list[1]
                val emptyRange = TextConstants.EMPTY
                val rangeSaver = BackpackViewModel.rangeSaver
                val range: TextConstants? = if (second == false || second == null) {
                    null
                } else {
                    (rangeSaver.restore as (Any?) -> Any?).invoke(second) as TextConstants
                }
                // Both entries are required: if either was stored as false or null, its restored
                // value is null and !! throws NullPointerException.
                val packed = range!!.packedValue
                ObjectHolder(text!!, packed, null)
            }
            13 -> {
                val handle = v0_2.b(p1 as Extras)
                HandleHolder(handle)
            }
            14 -> {
                p1 as NavScope
                // Kinds 14 and 16 build enter and exit transitions from identical animation specs
                // and use the scope only for its type check.
                Transitions.enter(AnimatableFactory.spec(700, 6, null), 2)
            }
            15 -> {
                val result = (p1 as NavScope).current() as RequestResult
                val destination = result.destination as ScreenDestination
                val defaultId = RequestSpec.DEFAULT_ID
                // Each hierarchy element is cast to RequestSpec, so a non-spec element throws;
                // otherwise the branch returns null.
                for (item in Hierarchy.of(destination)) {
                    item as RequestSpec
                }
                null
            }
            16 -> {
                p1 as NavScope
                Transitions.exit(AnimatableFactory.spec(700, 6, null), 2)
            }
            17 -> (p1 as RequestResult).isLoading
            18 -> {
                val scope = p1 as FormatScope
                val pattern = DateFormats.format.value as DateFormatPattern
                val builder = scope.formatBuilder
                // Only a DirectPattern adds date directives; other date patterns add nothing here.
                if (pattern is DirectPattern) {
                    builder.append(pattern.directives)
                }
                // Passes kind 19, which appends 't', in the array and kind 20, which appends 'T',
                // as the last argument, between the date directives and the time directives.
                ComposeHelpers.appendAll(scope, arrayOf<(Any?) -> Any?>(LambdaDispatcher(19)), LambdaDispatcher(20))
                val timePattern = TimeFormats.format.value as TimePattern
                builder.append(timePattern.directives)
                Unit
            }
            19 -> {
                ComposeHelpers.appendChar(p1 as FormatScope, 't')
                Unit
            }
            20 -> {
                ComposeHelpers.appendChar(p1 as FormatScope, 'T')
                Unit
            }
            21 -> {
                p1 as ScreenArgs
                Unit
            }
            22 -> {
                val args = p1 as ScreenArgs
                ComposeHelpers.appendChar(args, ':')
                SyncDaoKt.finishState(args)
                // Registers a text action with an empty string and kind 23, which appends '.' and
                // then the fraction.
                ComposeHelpers.appendTextAction(args, "", LambdaDispatcher(23))
                Unit
            }
            23 -> {
                val args = p1 as ScreenArgs
                ComposeHelpers.appendChar(args, '.')
                args.appendFraction()
                Unit
            }
            24 -> {
                val source = p1 as SourceWrapper
                ComposeHelpers.appendChar(source, ':')
                // Appends ':' before the third sample; kind 25 emits the same sample without it.
                SyncDaoKt.emitThirdSample(source)
                Unit
            }
            25 -> {
                SyncDaoKt.emitThirdSample(p1 as SourceWrapper)
                Unit
            }
            26 -> {
                // Kinds 26 and 28 both set the string value "z".
                SyncDaoKt.setStringValue(p1 as SourceWrapper, "z")
                Unit
            }
            27 -> {
                // Kind 27 and the final branch differ only in their ZeroOffsetAction argument: 0
                // here and 1 there.
                ComposeHelpers.appendTextAction(p1 as SourceWrapper, "Z", ZeroOffsetAction(0))
                Unit
            }
            28 -> {
                SyncDaoKt.setStringValue(p1 as SourceWrapper, "z")
                Unit
            }
            else -> {
                // Handles every kind not listed above, including negative values and values above
                // 28.
                ComposeHelpers.appendTextAction(p1 as SourceWrapper, "Z", ZeroOffsetAction(1))
                Unit
            }
        }
    }

    /**
     * Ignores the host and always builds kind 2, whose invoke throws.
     */
    constructor(host: Host) : this(2)
}
