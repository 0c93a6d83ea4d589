/*
 * A single callable class stands in for many small callbacks, each picked by the integer `type`
 * and each casting `captured`, `first` and `second` to the types its case needs. Case 0 merges an
 * applied snapshot change set into a `SnapshotStateObserver`'s pending changes with a
 * compare-and-set loop, then schedules a drain. Cases 1 to 9 and the fallback are composable
 * bodies that take a composer and a changed-flags int; they either delegate to other composables
 * or emit rows and text nodes directly. Case 10 forwards to a Koin extension, and case 11 records
 * a pointer offset. A `captured`/`type` pair that do not match fails with a `ClassCastException`
 * only when `invoke` runs.
 */
package app.snapshot

import achievement.AchievementItem
import achievement.NotAcquiredSection
import achievement.achievementItem
import android.app.Application
import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import app.model.VipType
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import app.theme.ThemeAccess
import app.util.CollectionUtils
import callbacks.CapturedAction
import cards.CardContent
import cards.CardState
import choice.ChoiceState
import geometry.Offset
import input.PointerInputChange
import kotlin.jvm.internal.Ref
import labels.Labeled
import layout.Arrangement
import layout.ModifierExt
import layout.PaddingModifiers
import layout.RowLayout
import lists.ListFactory
import material.TextComposables
import node.LayoutNodes
import org.koin.android.ext.koin.KoinExtKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import panels.PanelContent
import panels.PanelState
import resources.StringResources
import runtime.ComposeErrors
import runtime.ComposeNodes
import runtime.Composer
import runtime.ComposerImpl
import selection.ClassificationItems
import studio.galvelio.melsaro.R
import style.TextAlign
import app.ui6.Alignments
import app.ui6.ModifierCompanion
import app.ui6.ModifierLayout
import vip.VipScreenState
import widget.ContentSlot

/**
 * Two-argument callback whose behaviour is chosen by [type]; [captured] holds the value it closes over.
 */
class ComposeLambda(@JvmField val captured: Any?, @JvmField val type: Int) : (Any?, Any?) -> Any? {

    // The middle argument is ignored; the last one selects the behaviour.
    constructor(captured: Any?, ignored: Int, type: Int) : this(captured, type)

    /**
     * The meaning of `first` and `second` depends on `type`. Most cases return `Unit`. Case 1
     * returns the label, cases 2 and 3 return what `ClassificationItems` produces, and case 10
     * returns the Koin call's result.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // This is the base modifier that cases 4 and 9 chain padding or width onto; the other
        // cases ignore it.
        val modifier = ModifierCompanion.instance
        val captured = this.captured
        return when (type) {
            0 -> {
                val observer = captured as SnapshotStateObserver
                val set = first as Set<*>
                // The cast only checks the argument's type; the snapshot itself is not used.
                second as Snapshot
                val pendingChanges = observer.pendingChanges
                // Merge the applied set into the pending changes until the update wins the race.
                while (true) {
                    val old = pendingChanges.get()
                    // Worked cases: with no pending value, the applied set is stored as is. With
                    // one pending set `A`, the result is the two-element list `[A, set]`. With a
                    // pending list, `set` is combined with that list through
                    // `CollectionUtils.plus`.
                    val collection: Collection<*> = if (old == null) {
                        set
                    } else if (old is Set<*>) {
                        ListFactory.listOfArray(arrayOf(old, set))
                    } else {
                        if (old !is List<*>) {
                            // Only null, a `Set` or a `List` are expected as pending values;
                            // anything else is reported through `runtimeError`.
                            ComposeErrors.runtimeError("Unexpected notification")
                        }
                        CollectionUtils.plus(ListFactory.listOf(set), old)
                    }
                    // The swap is retried only while the reference is still the one merged
                    // against. Once another thread has replaced it, the outer loop rebuilds the
                    // collection from the new value, so no concurrent set is lost.
                    do {
                        if (pendingChanges.compareAndSet(old, collection)) {
                            // The drain runs only after this thread's merge has been stored. A
                            // callback is posted to the executor only when `drainChanges` reports
                            // true.
                            if (observer.drainChanges()) {
                                observer.onChangedExecutor.invoke(CapturedAction(observer, 23))
                            }
                            return Unit
                        }
                    } while (pendingChanges.get() === old)
                }
            }

            1 -> {
                val labeled = captured as Labeled
                val composer = first as ComposerImpl
                second as Int
                // The label is read inside its own replace group, and the group is closed before
                // the label is returned as the lambda's result.
                composer.startReplaceGroup(666084174)
                val label = labeled.label
                composer.end(false)
                label
            }

            2 -> {
                val classification = captured as TextClassification
                val composer = first as Composer
                second as Int
                ClassificationItems.forClassification(classification, composer)
            }

            3 -> {
                val action = captured as RemoteAction
                val composer = first as Composer
                second as Int
                ClassificationItems.forAction(action, composer)
            }

            4 -> {
                val remainingCount = (captured as NotAcquiredSection).remainingCount
                val composer = first as ComposerImpl
                val flags = second as Int
                // The changed-flags int is decoded here: low bits equal to 2 mean "unchanged", and
                // bit 0 is passed as the force flag. For example, `flags = 2` gives `changed`
                // false and force 0, while `flags = 3` gives `changed` true. When `shouldExecute`
                // declines, `skipToGroupEnd` keeps the earlier output.
                val changed = (flags and 3) != 2
                val forceFlag = flags and 1
                if (composer.shouldExecute(forceFlag, changed)) {
                    // Both branches open a replace group, so the single `end(false)` below always
                    // balances it. With `remainingCount` 0 the group is opened and closed with
                    // nothing inside.
                    if (remainingCount > 0) {
                        composer.startReplaceGroup(-805927017)
                        val rowModifier = ModifierExt.fillMaxWidth(modifier, 1.0f)
                        val alignment = Alignments.centerVertically
                        val measurePolicy = RowLayout.rowMeasurePolicy(Arrangement.start, alignment, composer, 48)
                        val hash = composer.compoundKeyHash
                        // This folds the 64-bit compound key into an int by XOR-ing its high and
                        // low 32 bits.
                        val keyHash = (hash xor (hash ushr 32)).toInt()
                        val locals = composer.currentCompositionLocalMap()
                        val materialized = ModifierLayout.materialize(composer, rowModifier)
                        val factory = LayoutNodes.factory
                        // Node emission follows a fixed order: start a reusable node, create it
                        // when inserting or reuse it otherwise, then apply measure policy, locals,
                        // key hash, update and modifier. `end(true)` below closes the node.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposeNodes.set(composer, measurePolicy, LayoutNodes.setMeasurePolicy)
                        ComposeNodes.set(composer, locals, LayoutNodes.setLocals)
                        ComposeNodes.setCompositeKeyHash(composer, keyHash, LayoutNodes.setCompositeKeyHash)
                        ComposeNodes.update(composer, LayoutNodes.nodeUpdate)
                        ComposeNodes.set(composer, materialized, LayoutNodes.setModifier)
                        // `remainingCount` is substituted into the string, so a count of 3 yields
                        // the resource text formatted with 3.
                        val remainingText = StringResources.formattedString(
                            R.string.remaining_item_hides_the_achievement,
                            arrayOf<Any>(remainingCount),
                            composer
                        )
                        val localTypography = ThemeAccess.localTypography
                        val hintStyle = (composer.consume(localTypography) as MelsaroTypography).hintStyle
                        val localColors = ThemeAccess.localColors
                        TextComposables.text(
                            remainingText, null, (composer.consume(localColors) as MelsaroColors).hintColor, 0L, 0L,
                            null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 131066
                        )
                        // The second line uses the same hint typography as the first but takes the
                        // theme's note colour instead of the hint colour.
                        val vipText = StringResources.string(
                            composer,
                            R.string.hidden_achievment_will_be_shown_when_vip_is_unlocked
                        )
                        val noteStyle = (composer.consume(localTypography) as MelsaroTypography).hintStyle
                        TextComposables.text(
                            vipText, null, (composer.consume(localColors) as MelsaroColors).noteColor, 0L, 0L,
                            null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 0, 0, 131066
                        )
                        composer.end(true)
                    } else {
                        composer.startReplaceGroup(-812121561)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                val item = captured as AchievementItem
                val composer = first as Composer
                second as Int
                achievementItem(item, composer, ComposeNodes.updateChangedFlags(49))
                Unit
            }

            6 -> {
                val state = captured as CardState
                val composer = first as Composer
                second as Int
                CardContent.card(state, composer, ComposeNodes.updateChangedFlags(49))
                Unit
            }

            7 -> {
                val state = captured as PanelState
                val composer = first as Composer
                second as Int
                PanelContent.panel(state, composer, ComposeNodes.updateChangedFlags(49))
                Unit
            }

            8 -> {
                val slot = captured as ContentSlot
                val composer = first as Composer
                second as Int
                slot.content(composer, ComposeNodes.updateChangedFlags(1))
                Unit
            }

            9 -> {
                val state = captured as VipScreenState
                val composer = first as ComposerImpl
                val flags = second as Int
                val changed = (flags and 3) != 2
                val forceFlag = flags and 1
                if (composer.shouldExecute(forceFlag, changed)) {
                    // Forever VIP shows one fixed centered label. Any other VIP type opens an
                    // outer group and an inner group, and the two `end(false)` calls below close
                    // both.
                    if (state.vipType == VipType.Forever) {
                        composer.startReplaceGroup(1800459574)
                        TextComposables.text(
                            StringResources.string(composer, R.string.already_had_forever_vip), null, 0L, 0L, 0L,
                            null, TextAlign(3), 0L, 0, false, 0, 0, null,
                            (composer.consume(ThemeAccess.localTypography) as MelsaroTypography).labelStyle,
                            composer, 0, 0, 130046
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1800820445)
                        val product = state.selectedProduct()
                        // A missing product and a product without a notice are treated the same
                        // way: an empty inner group is emitted.
                        val notice = if (product != null) product.notice else null
                        if (notice == null) {
                            composer.startReplaceGroup(1800820444)
                        } else {
                            composer.startReplaceGroup(1800820445)
                            // The notice text is padded by 8 before being drawn with the label
                            // style.
                            val paddedModifier = PaddingModifiers.padding(modifier, 8, 0.0f, 2)
                            val labelStyle = (composer.consume(ThemeAccess.localTypography) as MelsaroTypography).labelStyle
                            TextComposables.text(
                                notice, paddedModifier, 0L, 0L, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null,
                                labelStyle, composer, 48, 0, 130044
                            )
                        }
                        composer.end(false)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // The Application, scope and parameters are passed straight through to the Koin
            // extension function.
            10 -> KoinExtKt.a(captured as Application, first as Scope, second as ParametersHolder)

            11 -> {
                val ref = captured as Ref.LongRef
                val change = first as PointerInputChange
                val offset = second as Offset
                // The change is consumed before the packed offset is stored in the shared
                // `LongRef`, so code holding that ref reads the latest position after the callback
                // returns.
                change.consume()
                ref.element = offset.packedValue
                Unit
            }

            else -> {
                // Every `type` not matched above lands here. The button label switches between the
                // "chosen" and "confirm" strings depending on `isChosen`.
                val choice = captured as ChoiceState
                val composer = first as ComposerImpl
                val flags = second as Int
                val changed = (flags and 3) != 2
                val forceFlag = flags and 1
                if (composer.shouldExecute(forceFlag, changed)) {
                    TextComposables.text(
                        StringResources.string(composer, if (choice.isChosen) R.string.i_have_choosen else R.string.confirm),
                        null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(ThemeAccess.localTypography) as MelsaroTypography).labelStyle,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
