/*
 * Runs one of many two-argument behaviours, chosen by an integer tag, using two values captured
 * when the instance is built. Most branches cast arg1 to a Composer and forward to a screen,
 * dialog, list or widget composable. Other branches measure a subcomposed slot or a lazy list,
 * size grid cells, add up scroll or animation deltas, or release entries from a slot writer.
 * Branches that get a changed-flags Int in arg2 share one check: they either run their content or
 * call skipToGroupEnd. Inside a branch, remembered values are read and written in a fixed order on
 * the composer, so adding or reordering a remember step shifts every later slot. Branch 5 builds a
 * new instance with tag 6, so those two branches work as a pair.
 */
package app.dispatch

import android.content.Context
import animation.Animatable
import animation.VectorConverters
import buffs.BuffCardState
import buffs.BuffCardsHelper
import cards.CardLayout
import checks.Preconditions
import collections.CallbackLambda
import collections.CollectionUtils
import colors.TintFilter
import dialogs.DialogState
import dialogs.Dialogs
import entries.EntryRows
import foundation.Arrangements
import foundation.ColumnLayout
import foundation.ConstraintsScope
import foundation.HorizontalArrangement
import foundation.LayoutModifiers
import foundation.RowLayout
import foundation.SizeModifiers
import geometry.Bounds
import gestures.ScrollLogic
import grid.GridCells
import icons.Images
import imageui.ImageComposables
import images.CachePolicy
import images.ImageLoader
import images.ResourceImage
import interaction.ClickModifiers
import interaction.ComposableSlot
import kotlin.jvm.internal.Ref
import labels.ItemLabels
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import lambdas.ReleaseDispatcher
import launcher.LaunchAppButtonHelper
import launchstate.LaunchEntry
import launchstate.LaunchState
import layout.LayoutOffsetLambda
import layout.ScreenContent
import layout.ScreenScope
import lazylayout.CachedItemContent
import lazylayout.ItemContentFactory
import lazylayout.ItemProvider
import lazylayout.LazyItemScope
import lazylayout.LazyItems
import lazylayout.LazyMeasurePolicy
import lazylayout.LazyMeasureScope
import levelup.LevelUpInfo
import app.levelup.LevelUpScreenKt
import lists.ListItem
import lists.ListRowData
import measure.MeasurePolicy
import measure.PositionModifiers
import measure.SubcomposeScope
import model.Avatar
import model.ClearCondition
import model.DeadlineCondition
import model.DurationCondition
import model.FilterOption
import model.LabeledOption
import model.PickRequest
import modifier.Alignments
import modifier.BaseModifier
import modifier.Modifier
import modifier.ModifierMaterializer
import nodes.NodeOps
import pairs.IntArrayPair
import app.melsaro.pick.PickScreenKt
import pick.PickState
import placeholder.LoadingScreens
import positioning.PositionLambda
import resources.StringResources
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.LifecycleNode
import runtime.MutableState
import runtime.ObserverHolder
import runtime.RecomposeScope
import runtime.ReusableObserver
import runtime.SlotWriter
import runtime.State
import sets.SetUtils
import settings.SettingsComposablesHelper
import sheets.SheetState
import sheets.Sheets
import studio.galvelio.melsaro.R
import style.CardStyle
import taskfields.FieldLambda
import taskfields.SelectLambda
import taskfields.TaskFields
import theme.AppColors
import theme.ThemeLocals
import units.Constraints
import units.Density
import units.IntOffset
import units.LayoutDirection
import updaters.NodeUpdates
import widgets.WidgetData
import widgets.Widgets

/** Two-argument lambda whose body is chosen by [kind]; [first] and [second] are the captured values. */
class ComposeLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Values 0 to 28 each have their own branch, and every other
     * value reaches the else branch, which expects a three-argument function and an ArrayList.
     */
    @JvmField
    val kind: Int
    /**
     * The runtime types must match the casts made by the chosen branch. A mismatch throws
     * ClassCastException when invoke runs, not when the instance is constructed.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        // All three fields are val, so an instance always dispatches to the same branch with the
        // same captured values.
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Takes the captured values first and the tag last, and stores the same three fields as the
     * primary constructor.
     */
    constructor(first: Any?, second: Any?, unused: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The meaning of arg1 and arg2 depends on the branch. Composable branches take a Composer in
     * arg1, plus a changed-flags Int in arg2 where they check for skipping. Measurement branches
     * take a SubcomposeScope or Density with Constraints, and delta branches take a Float. Every
     * branch returns Unit except 5, 9 and 11, which return the result of a measure or arrange
     * computation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // rememberedValue returns this sentinel when nothing has been stored in the current slot
        // yet. The branches below compare against it by identity to decide whether to create a
        // value and store it.
        val empty = ComposerDefaults.Empty
        return when (kind) {
            0 -> {
                val ref = first as Ref.FloatRef
                val tracker = second as QuadraticLambda
                val value = arg1 as Float
                // ref holds the last absolute value already applied. Only the difference is passed
                // to applyDelta, and ref advances by the amount returned. Example: ref 10, arg1
                // 15, applyDelta(5) returns 3, so ref becomes 13 and the next call asks for the
                // remaining gap.
                ref.element += tracker.applyDelta(value - ref.element)
                Unit
            }
            1 -> {
                val content = first as ScreenContent
                val scope = second as ScreenScope
                val composer = arg1 as Composer
                // This branch, like 2 to 4, 13, 14, 16 and 21 to 28, computes its changed value
                // with updateChangedFlags instead of reading it from arg2.
                content.render(scope, composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            2 -> {
                val callback = first as () -> Unit
                val level = second as LevelUpInfo
                val composer = arg1 as Composer
                LevelUpScreenKt.LevelUpDialog(callback, level, composer, ComposeUtils.updateChangedFlags(49))
                Unit
            }
            3 -> {
                val callback = first as () -> Unit
                val state = second as BuffCardState
                val composer = arg1 as Composer
                // Branches 2, 3, 24 and 28 take a no-argument callback first and a state object
                // second. Passing them in the other order fails the casts when invoke runs.
                BuffCardsHelper.render(callback, state, composer, ComposeUtils.updateChangedFlags(7))
                Unit
            }
            4 -> {
                val request = first as PickRequest
                val state = second as PickState
                val composer = arg1 as Composer
                // first must be the PickRequest and second the PickState, matching the order the
                // pick screen takes them.
                PickScreenKt.PickScreen(request, state, composer, ComposeUtils.updateChangedFlags(7))
                Unit
            }
            5 -> {
                val policy = first as MeasurePolicy
                val content = second as ComposableLambda
                val scope = arg1 as SubcomposeScope
                val constraints = arg2 as Constraints
                // Wraps the packed constraints value in a scope that the slot content receives.
                // That scope and the content become a tag-6 instance, which is wrapped as a
                // ComposableLambda and subcomposed under the Unit key.
                val constraintsScope = ConstraintsScope(scope, constraints.value)
                val slotContent = ComposeLambda2(6, content, constraintsScope)
                // The measurables returned by subcompose go straight to the policy, so the content
                // is composed before it is measured. The value returned by measure is this
                // branch's result.
                policy.measure(
                    scope,
                    scope.subcompose(Unit, ComposableLambda(slotContent, -431986394, true)),
                    constraints.value
                )
            }
            6 -> {
                val content = first as ComposableLambda
                val scope = second as ConstraintsScope
                val composer = arg1 as Composer
                val changed = arg2 as Int
                // Rendering is wanted unless the two low bits of changed equal 2. For example,
                // changed 0 or 1 gives true, and changed 2 or 6 (binary 110) gives false. Bit 0 is
                // passed as well. When shouldExecute returns false, skipToGroupEnd runs instead of
                // the content.
                val shouldRender = (changed and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, shouldRender)) {
                    // The content receives the scope that branch 5 captured, along with a changed
                    // value of 0.
                    content.invoke(scope, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val dispatcher = first as ReleaseDispatcher
                val writer = second as SlotWriter
                val slot = arg1 as Int
                // arg1 is the slot index and arg2 the value stored there. Lifecycle nodes are
                // queued on releasedNodes. Observer holders and recompose scopes are removed from
                // the writer at that slot, then forgotten or released. Values of any other type
                // are left alone. The ReusableObserver test runs before the ObserverHolder test,
                // so a value of both types stays in place.
                if (arg2 is LifecycleNode) {
                    dispatcher.releasedNodes.add(arg2)
                } else if (arg2 !is ReusableObserver) {
                    if (arg2 is ObserverHolder) {
                        // In both removal paths, the slot is removed from the writer before forget
                        // or release is called.
                        ComposeUtils.removeSlot(writer, slot, arg2)
                        dispatcher.forget(arg2)
                    } else if (arg2 is RecomposeScope) {
                        ComposeUtils.removeSlot(writer, slot, arg2)
                        arg2.release()
                    }
                }
                Unit
            }
            8 -> {
                val imageLoader = first as ImageLoader
                val launchState = second as State
                val composer = arg1 as Composer
                val changed = arg2 as Int
                val shouldRender = (changed and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, shouldRender)) {
                    // Shows the loading screen until LaunchState.loaded is true, then the
                    // launch-state view. Each alternative opens its own replace group with its own
                    // key, so switching between them replaces the group instead of reusing its
                    // slots.
                    if (!(launchState.value as LaunchState).loaded) {
                        impl.startReplaceGroup(478214924)
                        LoadingScreens.Loading(imageLoader, impl, 0)
                        impl.endGroup(false)
                    } else {
                        impl.startReplaceGroup(478339513)
                        LaunchAppButtonHelper.renderState(launchState.value as LaunchState, imageLoader, impl, 0)
                        impl.endGroup(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val cells = first as GridCells
                val arrangement = second as HorizontalArrangement
                val density = arg1 as Density
                val constraints = arg2 as Constraints
                // The available width is split into cells, so an unbounded maxWidth
                // (Int.MAX_VALUE) is reported through failPrecondition before any sizing happens.
                if (Constraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
                    Preconditions.failPrecondition("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = Constraints.maxWidth(constraints.value)
                // Cell sizes come from the total width and from the arrangement spacing rounded to
                // whole pixels. arrange then fills positions with the fixed Ltr direction, and the
                // (sizes, positions) pair is returned.
                val sizes = CollectionUtils.toIntArray(
                    cells.calculateCellSizes(density, width, density.roundToPx(arrangement.spacing()))
                )
                val positions = IntArray(sizes.size)
                arrangement.arrange(density, width, sizes, LayoutDirection.Ltr, positions)
                IntArrayPair(sizes, positions)
            }
            10 -> {
                val factory = first as ItemContentFactory
                val cached = second as CachedItemContent
                val composer = arg1 as Composer
                val changed = arg2 as Int
                val shouldRender = (changed and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, shouldRender)) {
                    // The provider is fetched anew on each run of this branch, so the index checks
                    // below use the current item list.
                    val provider = factory.itemProvider.invoke() as ItemProvider
                    var index = cached.lastKnownIndex
                    val key = cached.key
                    // The cached index is stale when the item at that position no longer has this key
                    if (index >= provider.itemCount() || !provider.getKey(index).equals(key)) {
                        // Falls back to a lookup by key. Example: cached index 4 with key "a", but
                        // only 3 items remain, so 4 is at least 3 and getIndex("a") finds the new
                        // position, say 1, which is saved. When getIndex returns -1,
                        // lastKnownIndex keeps its old value.
                        index = provider.getIndex(key)
                        if (index != -1) {
                            cached.lastKnownIndex = index
                        }
                    }
                    // Both paths open a replace group, and the shared endGroup below closes it.
                    // When the key is gone, that group stays empty and no item is rendered.
                    if (index != -1) {
                        impl.startReplaceGroup(-1664741271)
                        LazyItems.SkippableItem(provider, factory.saveableStateHolder, index, cached.key, impl, 0)
                    } else {
                        impl.startReplaceGroup(-1668376610)
                    }
                    impl.endGroup(false)
                    // The disposer is rebuilt only on first composition or when changed reports a
                    // different cached object. DisposableEffect is keyed on the item key, so its
                    // effect restarts when the key changes.
                    val cachedChanged = impl.changed(cached)
                    var disposer = impl.rememberedValue()
                    if (cachedChanged || disposer === empty) {
                        disposer = CallbackLambda(cached, 6)
                        impl.updateRememberedValue(disposer)
                    }
                    ComposeUtils.DisposableEffect(key, disposer as (Any?) -> Any?, impl)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val factory = first as ItemContentFactory
                val policy = second as LazyMeasurePolicy
                val scope = arg1 as SubcomposeScope
                val constraints = arg2 as Constraints
                // Combines the factory and the subcompose scope into one LazyMeasureScope for the
                // policy, and returns the result of measure.
                policy.measure(LazyMeasureScope(factory, scope), constraints.value)
            }
            12 -> {
                val content = first as ComposableLambda
                val itemScope = second as LazyItemScope
                val composer = arg1 as Composer
                val changed = arg2 as Int
                val shouldRender = (changed and 3) != 2
                val impl = composer as ComposerImpl
                // Uses the same skip check as branch 6. The content receives the captured item
                // scope and a changed value of 0.
                if (impl.shouldExecute(changed and 1, shouldRender)) {
                    content.invoke(itemScope, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val list = first as List<*>
                val collection = second as Collection<*>
                val composer = arg1 as Composer
                // Passes the list and the collection through unchanged, in the order the settings
                // renderer takes them.
                SettingsComposablesHelper.render(list, collection, composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            14 -> {
                val style = first as CardStyle
                val content = second as ComposableLambda
                val composer = arg1 as Composer
                // Hands the style and the content lambda to the card layout, which takes over
                // composing the content.
                CardLayout.Card(style, content, composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            15 -> {
                val ref = first as Ref.FloatRef
                val scrollLogic = second as ScrollLogic
                val value = arg1 as Float
                // Works like branch 0: ref stores the absolute amount already applied, and only
                // the difference is scrolled. Example: ref 40, arg1 100 calls scrollBy(60). If 25
                // is consumed, ref becomes 65, so the next call requests the 35 still pending plus
                // any new movement.
                val remaining = value - ref.element
                val consumed = scrollLogic.scrollScope.scrollBy(remaining)
                ref.element += consumed
                Unit
            }
            16 -> {
                val widget = first as WidgetData
                val modifier = second as Modifier
                val composer = arg1 as Composer
                // Forwards the widget data and modifier to the widget composable.
                Widgets.Widget(widget, modifier, composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            17 -> {
                val condition = first as ClearCondition
                val expandedState = second as State
                val composer = arg1 as Composer
                val changed = arg2 as Int
                val shouldRender = (changed and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, shouldRender)) {
                    val label: String
                    // Builds the label by condition type. A DurationCondition of -1 days uses the
                    // forever string. Any other day count, and every DeadlineCondition, uses the
                    // days plural with the count as its format argument. Example: 3 days picks the
                    // plural form for quantity 3, formatted with 3.
                    if (condition is DurationCondition) {
                        impl.startReplaceGroup(-83159385)
                        val days = condition.days
                        if (days == -1) {
                            impl.startReplaceGroup(-83133221)
                            label = StringResources.stringResource(impl, R.string.task_clear_condition_forever)
                            impl.endGroup(false)
                        } else {
                            impl.startReplaceGroup(-83037648)
                            label = StringResources.pluralStringResource(
                                R.plurals.time_format_for_days, days, arrayOf<Any?>(days), impl
                            )
                            impl.endGroup(false)
                        }
                        impl.endGroup(false)
                    } else {
                        // A ClearCondition that is neither subtype throws through
                        // BranchErrors.unmatched, so a new subtype needs its own branch here.
                        if (condition !is DeadlineCondition) {
                            throw BranchErrors.unmatched(impl, -141231508, false)
                        }
                        impl.startReplaceGroup(-141220974)
                        val days = condition.days
                        label = StringResources.pluralStringResource(
                            R.plurals.time_format_for_days, days, arrayOf<Any?>(days), impl
                        )
                        impl.endGroup(false)
                    }
                    // Shows the label in a field row. Its composable content is a remembered
                    // FieldLambda over expandedState using variant 0.
                    TaskFields.FieldRow(
                        label,
                        null,
                        ComposableLambdas.rememberComposableLambda(640641677, FieldLambda(expandedState, 0), impl),
                        impl,
                        3072,
                        6
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val option = first as LabeledOption
                val expandedState = second as State
                val composer = arg1 as Composer
                val changed = arg2 as Int
                val shouldRender = (changed and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, shouldRender)) {
                    // The same field row as branch 17, but the label comes from the option's
                    // string resource and the FieldLambda uses variant 2.
                    TaskFields.FieldRow(
                        StringResources.stringResource(impl, option.labelRes),
                        null,
                        ComposableLambdas.rememberComposableLambda(697813728, FieldLambda(expandedState, 2), impl),
                        impl,
                        3072,
                        6
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val selected = first as FilterOption
                val onSelect = second as (FilterOption) -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                val shouldRender = (changed and 3) != 2
                val dirty = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty, shouldRender)) {
                    // Four values are remembered in a fixed order. The first three are nullable
                    // states starting at null: selection bounds, container bounds and arrow
                    // bounds. The fourth is an Animatable of IntOffset starting at IntOffset(0L).
                    // Every later rememberedValue read in this branch depends on that order.
                    var selectionValue = impl.rememberedValue()
                    if (selectionValue === empty) {
                        selectionValue = ComposeUtils.mutableStateOf(null)
                        impl.updateRememberedValue(selectionValue)
                    }
                    val selectionState: State = selectionValue as MutableState
                    var containerValue = impl.rememberedValue()
                    if (containerValue === empty) {
                        containerValue = ComposeUtils.mutableStateOf(null)
                        impl.updateRememberedValue(containerValue)
                    }
                    val containerState = containerValue as MutableState
                    var arrowValue = impl.rememberedValue()
                    if (arrowValue === empty) {
                        arrowValue = ComposeUtils.mutableStateOf(null)
                        impl.updateRememberedValue(arrowValue)
                    }
                    val arrowState: State = arrowValue as MutableState
                    var animatableValue = impl.rememberedValue()
                    if (animatableValue === empty) {
                        animatableValue = Animatable(IntOffset(0L), VectorConverters.IntOffsetConverter, null, 12)
                        impl.updateRememberedValue(animatableValue)
                    }
                    val animatable = animatableValue as Animatable
                    // The current bounds become keys of the LaunchedEffect, so the effect restarts
                    // whenever the selection or arrow bounds change.
                    val selectionBounds = selectionState.value as Bounds?
                    val arrowBounds = arrowState.value as Bounds?
                    val animatableChanged = impl.changed(animatable)
                    var animation = impl.rememberedValue()
                    // IndicatorAnimation is rebuilt only on first composition or when the
                    // animatable instance changes. It is given the animatable and both bound
                    // states.
                    if (animatableChanged || animation === empty) {
                        val indicatorAnimation = IndicatorAnimation(animatable, selectionState, arrowState, null, 28)
                        impl.updateRememberedValue(indicatorAnimation)
                        animation = indicatorAnimation
                    }
                    ComposeUtils.LaunchedEffect(
                        selectionBounds, arrowBounds, animation as Function2<Any?, Any?, Any?>, impl
                    )
                    val root = BaseModifier.EMPTY
                    val paddedRow = LayoutModifiers.padding(root, 0f, 8f, 0f, 0f, 13)
                    var containerSaver = impl.rememberedValue()
                    if (containerSaver === empty) {
                        // Created once, because it captures only a remembered state. It is
                        // attached through onPositioned on the row, so containerState is filled
                        // from layout rather than during composition.
                        containerSaver = BoundsSaver(containerState, 7)
                        impl.updateRememberedValue(containerSaver)
                    }
                    val rowModifier = PositionModifiers.onPositioned(paddedRow, containerSaver as (Any?) -> Unit)

                    // Row node
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.Start, Alignments.rowAlignment, impl, 0)
                    val rowKeyHash = impl.compoundKeyHash
                    // Folds the 64-bit compound key hash into an Int by XOR-ing its high and low
                    // halves. For example, hash 0x1_0000_0002 gives 1 xor 2 = 3.
                    val rowKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = impl.currentCompositionLocalMap()
                    val materializedRow = ModifierMaterializer.materialize(impl, rowModifier)
                    val constructor = NodeOps.Constructor
                    impl.startReusableNode()
                    // A node is created only while the composer is inserting. On recomposition the
                    // existing node is reused, and the setters below update its properties.
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setPolicy = NodeOps.SetMeasurePolicy
                    // Properties are applied in this order: measure policy, composition locals,
                    // key hash, apply check, then the materialized modifier. The same node
                    // operations are reused for the column.
                    ComposeUtils.setNodeProperty(impl, rowPolicy, setPolicy)
                    val setLocals = NodeOps.SetLocals
                    ComposeUtils.setNodeProperty(impl, rowLocals, setLocals)
                    val setKeyHash = NodeOps.SetKeyHash
                    ComposeUtils.setCompositeKeyHash(impl, rowKey, setKeyHash)
                    val applyCheck = NodeOps.ApplyCheck
                    ComposeUtils.applyNodeCallback(impl, applyCheck)
                    val setModifier = NodeOps.SetModifier
                    ComposeUtils.setNodeProperty(impl, materializedRow, setModifier)

                    // Column node holding the options
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(
                        Arrangements.spacedBy(9f), Alignments.columnAlignment, impl, 6
                    )
                    val columnKeyHash = impl.compoundKeyHash
                    val columnKey = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocals = impl.currentCompositionLocalMap()
                    // The column materializes the bare root modifier, not the row's positioned
                    // modifier.
                    val materializedColumn = ModifierMaterializer.materialize(impl, root)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.setNodeProperty(impl, columnPolicy, setPolicy)
                    ComposeUtils.setNodeProperty(impl, columnLocals, setLocals)
                    // applyKeyHash does the work of the separate setCompositeKeyHash and
                    // applyNodeCallback calls used for the row.
                    NodeUpdates.applyKeyHash(columnKey, impl, setKeyHash, impl, applyCheck)
                    ComposeUtils.setNodeProperty(impl, materializedColumn, setModifier)
                    impl.startReplaceGroup(749110761)
                    // Emits one chip per entry in allOptions. Within each iteration, the
                    // positioner is remembered before the click handler.
                    for (option in FilterOption.allOptions as Iterable<FilterOption>) {
                        // Selection is decided by identity (===), not by equals.
                        val isSelected = selected === option
                        // The positioner is rebuilt when either this option's ordinal or the
                        // selected option's ordinal differs from the previous composition. It also
                        // captures the container and selection states.
                        val optionChanged = impl.changedInt(option.ordinal) or impl.changedInt(selected.ordinal)
                        var positioner = impl.rememberedValue()
                        if (optionChanged || positioner === empty) {
                            val selectionPositioner =
                                SelectionPositionLambda(option, selected, containerState, selectionState, 7)
                            impl.updateRememberedValue(selectionPositioner)
                            positioner = selectionPositioner
                        }
                        val optionModifier = PositionModifiers.onPositioned(root, positioner as (Any?) -> Unit)
                        // The click handler is rebuilt when onSelect is a different instance or
                        // the option's ordinal changed. SelectLambda variant 0 captures onSelect
                        // and this option.
                        val clickChanged = impl.changedInstance(onSelect) or impl.changedInt(option.ordinal)
                        var clickHandler = impl.rememberedValue()
                        if (clickChanged || clickHandler === empty) {
                            clickHandler = SelectLambda(0, onSelect, option)
                            impl.updateRememberedValue(clickHandler)
                        }
                        TaskFields.OptionChip(
                            isSelected,
                            option,
                            ClickModifiers.clickable(optionModifier, clickHandler as () -> Unit),
                            impl,
                            0
                        )
                    }
                    impl.endGroup(false)
                    // endGroup(false) closes the options replace group, and endGroup(true) closes
                    // the column opened by startReusableNode. The arrow image that follows is
                    // therefore a sibling of the column inside the row.
                    impl.endGroup(true)
                    val arrowPainter = ImageComposables.painterResource(R.drawable.icon_left_arrow, 0, impl)
                    val arrowDescription =
                        StringResources.stringResource(impl, R.string.left_arrow_content_description)
                    val arrowPadding = LayoutModifiers.padding(root, 4f, 0f, 0f, 0f, 14)
                    var arrowPositioner = impl.rememberedValue()
                    if (arrowPositioner === empty) {
                        // Created once. PositionLambda variant 16 captures the container and arrow
                        // states and is attached through onPositioned on the padded arrow.
                        arrowPositioner = PositionLambda(16, containerState, arrowState)
                        impl.updateRememberedValue(arrowPositioner)
                    }
                    val arrowModifier = PositionModifiers.onPositioned(arrowPadding, arrowPositioner as (Any?) -> Unit)
                    val offsetChanged = impl.changed(animatable)
                    var offsetLambda = impl.rememberedValue()
                    // Rebuilt only when the animatable instance changes. The offset is applied to
                    // the arrow before the arrow is sized to 20.
                    if (offsetChanged || offsetLambda === empty) {
                        offsetLambda = LayoutOffsetLambda(animatable, 1)
                        impl.updateRememberedValue(offsetLambda)
                    }
                    val sizedArrow = SizeModifiers.size(
                        LayoutModifiers.offset(arrowModifier, offsetLambda as (Any?) -> Any?), 20f
                    )
                    // The tint comes from the icon color of the current theme colors, read through
                    // the composition local.
                    val tint = (impl.consume(ThemeLocals.LocalColors) as AppColors).iconColor
                    Images.Image(
                        arrowPainter, arrowDescription, sizedArrow, null, null, 0f, TintFilter(5, tint), impl, 8, 56
                    )
                    // Closes the row node, which was opened before the column.
                    impl.endGroup(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val avatar = first as Avatar
                val context = second as Context
                val composer = arg1 as Composer
                val changed = arg2 as Int
                val shouldRender = (changed and 3) != 2
                val dirty = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty, shouldRender)) {
                    // Issues PreloadImage for each avatar layer. Each optional layer has its own
                    // pair of replace-group keys, so its null and non-null cases never share
                    // slots.
                    val outfit = avatar.outfit
                    val outfitImages = outfit.images
                    val handheld = avatar.handheld
                    val headwear = avatar.headwear
                    val eyewear = avatar.eyewear
                    val necklace = avatar.necklace
                    val wings = avatar.wings
                    // outfit, wings, headwear and handheld images may be null and are read with
                    // ?.; necklace and eyewear images are read directly.
                    val outfitBack = outfitImages?.backRes
                    val cachePolicy = CachePolicy.Default
                    // The order is: outfit back, wings front, then character model, eye and hair,
                    // then the fronts of outfit, necklace, eyewear, headwear and handheld.
                    if (outfitBack == null) {
                        impl.startReplaceGroup(893966152)
                    } else {
                        impl.startReplaceGroup(893966153)
                        ImageComposables.PreloadImage(
                            ResourceImage(outfitBack), context.getString(ItemLabels.nameRes(outfit)),
                            SetUtils.setOf(cachePolicy), 0, null, impl, 0, 24
                        )
                    }
                    impl.endGroup(false)
                    val wingsImages = wings.images
                    val wingsFront = wingsImages?.frontRes
                    if (wingsFront == null) {
                        impl.startReplaceGroup(894238952)
                    } else {
                        impl.startReplaceGroup(894238953)
                        ImageComposables.PreloadImage(
                            ResourceImage(wingsFront), context.getString(ItemLabels.nameRes(wings)),
                            SetUtils.setOf(cachePolicy), 0, null, impl, 0, 24
                        )
                    }
                    impl.endGroup(false)
                    // Character model, eye and hair have no null check, so they are preloaded on
                    // every run that passes the skip check.
                    ImageComposables.PreloadImage(
                        ResourceImage(avatar.characterModel.resId), "character model",
                        SetUtils.setOf(cachePolicy), 0, null, impl, 48, 24
                    )
                    ImageComposables.PreloadImage(
                        ResourceImage(avatar.eye.resId), "eye", SetUtils.setOf(cachePolicy), 0, null, impl, 48, 24
                    )
                    ImageComposables.PreloadImage(
                        ResourceImage(avatar.hair.resId), "hair", SetUtils.setOf(cachePolicy), 0, null, impl, 48, 24
                    )
                    val outfitFront = outfitImages?.frontRes
                    if (outfitFront == null) {
                        impl.startReplaceGroup(895089096)
                    } else {
                        impl.startReplaceGroup(895089097)
                        ImageComposables.PreloadImage(
                            ResourceImage(outfitFront), context.getString(ItemLabels.nameRes(outfit)),
                            SetUtils.setOf(cachePolicy), 0, null, impl, 0, 24
                        )
                    }
                    impl.endGroup(false)
                    val necklaceFront = necklace.images.frontRes
                    if (necklaceFront == null) {
                        impl.startReplaceGroup(895362950)
                    } else {
                        impl.startReplaceGroup(895362951)
                        ImageComposables.PreloadImage(
                            ResourceImage(necklaceFront), context.getString(ItemLabels.nameRes(necklace)),
                            SetUtils.setOf(cachePolicy), 0, null, impl, 0, 24
                        )
                    }
                    impl.endGroup(false)
                    val eyewearFront = eyewear.images.frontRes
                    if (eyewearFront == null) {
                        impl.startReplaceGroup(895635657)
                    } else {
                        impl.startReplaceGroup(895635658)
                        ImageComposables.PreloadImage(
                            ResourceImage(eyewearFront), context.getString(ItemLabels.nameRes(eyewear)),
                            SetUtils.setOf(cachePolicy), 0, null, impl, 0, 24
                        )
                    }
                    impl.endGroup(false)
                    val headwearImages = headwear.images
                    val headwearFront = headwearImages?.frontRes
                    if (headwearFront == null) {
                        impl.startReplaceGroup(895913076)
                    } else {
                        impl.startReplaceGroup(895913077)
                        ImageComposables.PreloadImage(
                            ResourceImage(headwearFront), context.getString(ItemLabels.nameRes(headwear)),
                            SetUtils.setOf(cachePolicy), 0, null, impl, 0, 24
                        )
                    }
                    impl.endGroup(false)
                    val handheldImages = handheld.images
                    val handheldFront = handheldImages?.frontRes
                    if (handheldFront == null) {
                        impl.startReplaceGroup(896210707)
                    } else {
                        impl.startReplaceGroup(896210708)
                        ImageComposables.PreloadImage(
                            ResourceImage(handheldFront), context.getString(ItemLabels.nameRes(handheld)),
                            SetUtils.setOf(cachePolicy), 0, null, impl, 0, 24
                        )
                    }
                    impl.endGroup(false)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val avatar = first as Avatar
                val imageLoader = second as ImageLoader
                val composer = arg1 as Composer
                // Passes the avatar together with the image loader captured when the instance was
                // built.
                LaunchAppButtonHelper.render(avatar, imageLoader, composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            22 -> {
                val launchState = first as LaunchState
                val imageLoader = second as ImageLoader
                val composer = arg1 as Composer
                LaunchAppButtonHelper.renderState(
                    launchState, imageLoader, composer, ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }
            23 -> {
                val content = first as ComposableSlot
                val modifier = second as Modifier
                val composer = arg1 as Composer
                // The slot's own Content method receives the captured modifier.
                content.Content(modifier, composer, ComposeUtils.updateChangedFlags(49))
                Unit
            }
            24 -> {
                val callback = first as () -> Unit
                val state = second as DialogState
                val composer = arg1 as Composer
                Dialogs.ConfirmDialog(callback, state, composer, ComposeUtils.updateChangedFlags(7))
                Unit
            }
            25 -> {
                val entry = first as LaunchEntry
                val modifier = second as Modifier
                val composer = arg1 as Composer
                // Renders one launch entry with its modifier.
                EntryRows.EntryRow(entry, modifier, composer, ComposeUtils.updateChangedFlags(49))
                Unit
            }
            26 -> {
                val row = first as ListRowData
                val modifier = second as Modifier
                val composer = arg1 as Composer
                // Branches 26 and 27 both call into ListItem, as a header for row data or as an
                // item for a ListItem value.
                ListItem.Header(row, modifier, composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            27 -> {
                val item = first as ListItem
                val modifier = second as Modifier
                val composer = arg1 as Composer
                ListItem.Item(item, modifier, composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            28 -> {
                val callback = first as () -> Unit
                val state = second as SheetState
                val composer = arg1 as Composer
                // The callback comes first and the sheet state second, matching the bottom sheet's
                // parameters.
                Sheets.BottomSheet(callback, state, composer, ComposeUtils.updateChangedFlags(49))
                Unit
            }
            else -> {
                // Reached for any kind outside 0 to 28. It uses the same skip check as branch 6,
                // then calls content with the captured ArrayList as its first argument and a
                // changed value of 0.
                val content = first as (Any?, Any?, Any?) -> Any?
                val container = second as ArrayList<*>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                val shouldRender = (changed and 3) != 2
                val dirty = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(dirty, shouldRender)) {
                    content.invoke(container, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
