/*
 * Packs fourteen unrelated three-argument callbacks into one class. The constructor stores one
 * captured object and an index. invoke casts that object and the three arguments to whatever the
 * selected body needs, then runs it. The bodies cover a drag stop, two layout measure policies,
 * navigation route building, composable text, dialog and date picker content, animated modifiers,
 * text-field selection updates, and completion or error callbacks. Body 5 pairs with body 6: it
 * remembers a ComposeLambda with index 6 around a TextSnapshot, which it mutates in place.
 * Composable bodies must run inside an active composition, and their groups must stay balanced.
 */
package app.dispatch

import app.task.ActionDispatcher
import app.di4.AnimatableFactory
import animation.AnimationSpecs
import animation.TweenSpecs
import app.character2.CharacterCustomizationScreenState
import app.character2.CustomizationPage
import context.CallContext
import effects.AnimatedSpec
import fonts.FontLoader
import fonts.FontLoaderImpl
import fonts.FontStyle
import formatting.AccessibilityHelper
import foundation.Arrangement
import foundation.DatePickerScope
import foundation.ModifierExt
import foundation.PaddingModifiers
import foundation.PaddingScope
import foundation.RowHelper
import geometry.OffsetValue
import input.ObjectHolder
import kotlinx.serialization.KSerializer
import app.flow2.SwitchLambda
import layout.LambdaHelper
import layout.MeasureScope
import layout.Measurable
import vip.MagnifierCallback
import modifier.Alignments
import modifier.Modifier2
import modifier.ModifierCompanion
import modifier.ModifierLayout
import navigation.NavType
import navigation.NavTypeReference
import node.LayoutSettings
import platform.TaskThemeKey
import pointer.PointerInputChange
import app.util3.ClassMapper
import app.db.query.RoomConnectionAction
import routes.ArgKind
import runtime.ComposeNodes
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.MutableState
import runtime.ObservableState
import select.SelectClause
import selection.ColorDefaults
import selection.SignalKind
import selection.ThemeState
import studio.galvelio.melsaro.R
import styling.TextRanges
import app.text.TextStyle
import styling.TextStyleFactory
import sync.Disposable
import sync.ReleasablePermits
import text.ActionKind
import app.lambda.LazyStateValue
import text.TextSnapshot
import text.TextSnapshotKt
import textfield.TextLayoutState
import theme.AppColors
import theme.AppTypography
import app.theme.ThemeAccess
import app.ui.AlertDialogKt
import app.ui.BasicText
import app.ui.ContentScaffold
import app.ui.DataSource
import app.ui6.NavArgPath
import app.ui6.PlaceLambda
import app.ui.ShapeSpec
import app.ui.StateHolder
import unit.Constraints
import unit.Density
import unit.Dp
import unit.IntOffset
import unit.LayoutDirection
import app.util.AppHelpers
import visibility.AnimatedVisibilityScope

// index selects which of the shared three-argument lambda bodies runs
class ComposeLambda(@JvmField val captured: Any?, @JvmField val index: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * The when covers every Int. Indices 0 to 12 pick their own body, and any other value,
     * negative ones included, reaches the ThemeState body at the end. A mismatched index and
     * captured object fail at that body's first cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (index) {
        // Drag stop: the current change's position goes to the state's handler, tagged
        // SignalKind.STOP, and Unit is returned.
        0 -> {
            val state = captured as LazyStateValue
            val lambdaDrag = p1 as PointerInputChange?
            val change = p2 as PointerInputChange
            val origin = p3 as OffsetValue?
            state.handler.update(change.position, SignalKind.STOP)
            Unit
        }
        // Measure policy that measures once with the incoming constraints. It reports that same
        // size and publishes one alignment line at half of one dimension.
        1 -> {
            val spec = captured as ShapeSpec
            val policyScope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val scaled = measurable.applyMeasure((p3 as Constraints).packed)
            val placeholderLength = if (Dp.areEqual(Float.NaN, Float.NaN)) {
                // With Vertical orientation the line sits at half the width, otherwise at half the
                // height. A 120 by 40 placeable gives 60 when Vertical and 20 for any other
                // orientation, using integer division.
                if (spec.orientation == Orientation.Vertical) scaled.width / 2 else scaled.height / 2
            } else policyScope.roundToPx(Float.NaN)
            // The alignment map holds the single DataSource.alignmentLine entry. PlaceLambda with
            // index 0 receives the measured placeable as the placement step.
            policyScope.layout(scaled.width, scaled.height, mapOf(Pair(DataSource.alignmentLine, placeholderLength)), PlaceLambda(scaled, 0))
        }
        // Returns a new SwitchLambda with index 2 over the captured Disposable and the second
        // argument, without running it here.
        2 -> {
            val disposable = captured as Disposable
            val clause = p1 as SelectClause?
            SwitchLambda(2, disposable, p2)
        }
        // Completion callback: whether an error, a result or neither arrives, the captured permits
        // are released. A failing call therefore frees its permits as well.
        3 -> {
            val permits = captured as ReleasablePermits
            val error = p1 as Throwable?
            val result = p2 as Unit?
            val context = p3 as CallContext?
            permits.release()
            Unit
        }
        // Adds one navigation argument, given by its index, name and NavType, to the route being
        // built in navArgPath.
        4 -> {
            val navArgPath = captured as NavArgPath
            val i = p1 as Int
            val name = p2 as String
            val type = p3 as NavType<*>
            // required arguments go into the path, the rest into the query
            when (if (type !is NavTypeReference && !(navArgPath.serializer as KSerializer<*>).descriptor.isElementOptional(i)) ArgKind.PATH else ArgKind.QUERY) {
                ArgKind.PATH -> {
                    val suffix = "{$name}"
                    // Path arguments append in call order, so arguments a then b turn a base path
                    // p into p/{a}/{b}.
                    navArgPath.path = navArgPath.path as String + "/" + suffix
                }
                // Query arguments are recorded under their name, with the same braced placeholder
                // as the value.
                ArgKind.QUERY -> navArgPath.addQuery(name, "{$name}")
            }
            Unit
        }
        // Composable modifier factory. It resolves the text style and its font, keeps one
        // TextSnapshot in the slot table, and returns a layout modifier that measures with the
        // snapshot's minimum size.
        5 -> {
            val resolver = captured as TextStyle
            val styledModifier = p1 as Modifier2?
            val composer = p2 as Composer
            p3 as Int
            val composerImpl = composer as ComposerImpl
            // Every slot read and written below lives inside this replace group. The endGroup just
            // before the return must stay paired with it.
            composerImpl.startReplaceGroup(1582736677)
            val density = composerImpl.consume(TaskThemeKey.density) as Density
            val fontRegistry = composerImpl.consume(TaskThemeKey.fontResolver) as FontLoader
            val layoutDirection = composerImpl.consume(TaskThemeKey.layoutDirection) as LayoutDirection
            // The non-short-circuiting or makes both changed checks run on every composition, so
            // each one records its value even when the first already reports a change.
            val styleChanged = composerImpl.changed(resolver) or composerImpl.changedInt(layoutDirection.ordinal)
            // The resolved style is recomputed only when the style or the direction changed, or
            // the slot is still empty. Otherwise the cached object is reused.
            val stableStyle = composerImpl.rememberedValue().let { cached ->
                if (styleChanged || cached == ComposerEmpty.empty) {
                    TextStyleFactory.resolveDefaults(resolver, layoutDirection).also { composerImpl.updateRememberedValue(it) }
                } else cached
            } as TextStyle
            val fontChanged = composerImpl.changed(fontRegistry) or composerImpl.changed(stableStyle)
            // Font resolution reruns when the loader or the resolved style changes. A missing
            // weight falls back to FontStyle.normal, a missing slant to 0 and missing synthesis
            // flags to 65535.
            val rootFontState = composerImpl.rememberedValue().let { cached ->
                if (fontChanged || cached == ComposerEmpty.empty) {
                    (fontRegistry as FontLoaderImpl).resolve(stableStyle.spanStyle.fontFamily, stableStyle.spanStyle.fontWeight ?: FontStyle.normal, stableStyle.spanStyle.fontStyle?.slant ?: 0, stableStyle.spanStyle.fontSynthesis?.flags ?: 65535)
                        .also { composerImpl.updateRememberedValue(it) }
                } else cached
            } as ObservableState
            // The snapshot is created once per slot. Later compositions patch its fields below
            // instead of replacing it, so anything holding the same instance sees the new values.
            val rootMeasurer = composerImpl.rememberedValue().let { cached ->
                if (cached == ComposerEmpty.empty) {
                    val fontResult = rootFontState.value
                    TextSnapshot().also {
                        it.layoutDirection = layoutDirection; it.density = density; it.fontLoader = fontRegistry; it.style = resolver; it.fontResult = fontResult
                        it.minSize = TextSnapshotKt.defaultSize(resolver, density, fontRegistry)
                        composerImpl.updateRememberedValue(it)
                    }
                } else cached
            } as TextSnapshot
            val currentFontResult = rootFontState.value
            // All five inputs are compared with the snapshot. Any mismatch, including a changed
            // font result alone, copies all five and recomputes minSize.
            if (layoutDirection != rootMeasurer.layoutDirection || density != rootMeasurer.density || fontRegistry != rootMeasurer.fontLoader ||
                stableStyle != rootMeasurer.style || currentFontResult != rootMeasurer.fontResult
            ) {
                rootMeasurer.layoutDirection = layoutDirection; rootMeasurer.density = density; rootMeasurer.fontLoader = fontRegistry
                rootMeasurer.style = stableStyle; rootMeasurer.fontResult = currentFontResult
                rootMeasurer.minSize = TextSnapshotKt.defaultSize(stableStyle, density, fontRegistry)
            }
            // A new index-6 ComposeLambda is remembered only when the snapshot instance changes or
            // the slot is empty. Because the snapshot is mutated in place, the policy usually
            // survives and reads the fresh minSize at measure time.
            val measurePolicy = composerImpl.changedInstance(rootMeasurer).let { changed ->
                val cached = composerImpl.rememberedValue()
                if (changed || cached == ComposerEmpty.empty) {
                    ComposeLambda(rootMeasurer, 6).also { composerImpl.updateRememberedValue(it) }
                } else cached
            } as Function3<*, *, *, *>
            val resultModifier = LambdaHelper.layoutModifier(ModifierCompanion.empty, measurePolicy)
            composerImpl.endGroup(false)
            resultModifier
        }
        // Measure policy paired with body 5. The snapshot's minSize packs the width in its high 32
        // bits and the height in its low 32 bits.
        6 -> {
            val rootMeasurer = captured as TextSnapshot
            val policyScope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val constraints = p3 as Constraints
            val requestedSpanStyles = rootMeasurer.minSize
            // the packed minimum size is clamped into the incoming constraints
            val rootPlaceable = measurable.applyMeasure(
                Constraints.copy(constraints.packed, AppHelpers.coerceIn((requestedSpanStyles shr 32).toInt(), Constraints.minWidth(constraints.packed), Constraints.maxWidth(constraints.packed)), 0,
                AppHelpers.coerceIn((requestedSpanStyles and 0xffffffffL).toInt(), Constraints.minHeight(constraints.packed), Constraints.maxHeight(constraints.packed)), 0, 10)
            )
            // Reports the placeable's own size with no alignment lines. PlaceLambda index 10
            // receives the placeable.
            policyScope.layout(
                rootPlaceable.width, rootPlaceable.height,
                emptyMap(),
                PlaceLambda(rootPlaceable, 10)
            )
        }
        // Page title slot for character customization: the current page's category selects a
        // string resource, which is drawn in the theme's title style.
        7 -> {
            val state = captured as CharacterCustomizationScreenState
            val page = p1 as Int
            val composer = p2 as Composer
            var dirty = p3 as Int
            // record whether the page index changed when the caller left it undecided
            if ((dirty and 0x6) == 0) {
                // When both 0x6 bits are clear, sets 4 if the page index changed and 2 if it did
                // not. For example, a dirty value of 0 with an unchanged page becomes 2.
                dirty = dirty or if ((composer as ComposerImpl).changedInt(page)) 4 else 2
            }
            val composerImpl = composer as ComposerImpl
            // Only a masked value of 18 makes the second flag false. A dirty value of 2 masks to 2
            // and passes true, while 18 passes false.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // Ordinals 0, 1 and 2 map to the hair, eye colour and skin colour strings. Any
                // other ordinal throws NoWhenBranchMatchedException, and a page index outside
                // pages throws on lookup.
                val title = when ((state.pages[page] as CustomizationPage).category.ordinal) {
                    0 -> studio.galvelio.melsaro.R.string.custom_character_hair
                    1 -> studio.galvelio.melsaro.R.string.custom_character_eye_color
                    2 -> studio.galvelio.melsaro.R.string.custom_character_skin_color
                    else -> throw NoWhenBranchMatchedException()
                }
                BasicText(
                    ClassMapper.stringResource(composerImpl, title), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.consume(ThemeAccess.typography) as AppTypography).titleStyle,
                    composerImpl, 0, 0, 131070
                )
            } else {
                // Skipping leaves the text emitted by an earlier composition untouched.
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        // Animated modifier: the spec's extent and inset animate with the same tween. The result
        // fills, wraps content, pads by the animated inset and sizes to the animated extent.
        8 -> {
            val spec = captured as AnimatedSpec
            val styledModifier = p1 as Modifier2
            val composer = p2 as Composer
            p3 as Int
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-1190504794)
            // Each composition passes the spec's current targets. The modifier is then rebuilt
            // from whatever values the two states hold at that moment.
            val thickness = AnimatableFactory.animateAsState(spec.extent, TweenSpecs.tween(250, 2, AnimationSpecs.easing), composerImpl, 384, 8)
            val size = AnimatableFactory.animateAsState(spec.inset, TweenSpecs.tween(250, 2, AnimationSpecs.easing), composerImpl, 384, 8)
            val sized = ModifierExt.fill(styledModifier, 1.0f)
            val padded = PaddingModifiers.padding(
                ModifierExt.wrapContent(sized, Alignments.contentAlignment, 2),
                (size.value as Dp).value, 0.0f, 2
            )
            val newModifier = ModifierExt.withSize(padded, (thickness.value as Dp).value)
            composerImpl.endGroup(false)
            newModifier
        }
        // Column content: a divider line, then a row holding a participants label and, when count
        // is not null, a pluralised challenger count.
        9 -> {
            val count = captured as Long?
            val animatedVisibilityScope = p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            p3 as Int
            val vertical = PaddingScope.columnMeasurePolicy(Arrangement.spacedBy(8f), Alignments.columnAlignment, composer, 6)
            val composerImpl = composer as ComposerImpl
            // Folds the 64-bit compound key hash into an Int by xoring its upper half into its
            // lower half. The row node's key is derived the same way.
            val key = (composerImpl.compoundKeyHash xor (composerImpl.compoundKeyHash ushr 32)).toInt()
            val composed = composerImpl.currentLocalMap()
            val placeholTextStyle = ModifierLayout.materialize(composer, ModifierCompanion.empty)
            // Each startReusableNode here is closed by one endGroup(true) at the end. The column
            // is opened first and closed last.
            composerImpl.startReusableNode()
            // Creates the layout node on first insertion and reuses the existing node on
            // recomposition. The setters that follow then update the node's policy, locals, key,
            // init and modifier.
            if (composerImpl.inserting) composerImpl.createNode(LayoutSettings.nodeFactory) else composerImpl.useNode()
            ComposeNodes.set(composer, vertical, LayoutSettings.setMeasurePolicy)
            ComposeNodes.set(composer, composed, LayoutSettings.setLocalMap)
            ComposeNodes.setKey(composer, key, LayoutSettings.setKeyHash)
            ComposeNodes.runInit(composer, LayoutSettings.nodeInit)
            ComposeNodes.set(composer, placeholTextStyle, LayoutSettings.setModifier)
            val colors = ThemeAccess.colors
            val colorScheme = (composerImpl.consume(colors) as AppColors).lineColor
            // The divider's modifier gets a first padding value of 52 and zeros elsewhere, and is
            // drawn in the theme's line colour.
            AlertDialogKt.line(PaddingModifiers.paddingEach(ModifierCompanion.empty, 52f, 0.0f, 0.0f, 0.0f, 14), 1f, colorScheme, composer, 54, 0)
            val rowModifier = ModifierExt.fill(ModifierCompanion.empty, 1.0f)
            val rowMeasurePolicy = RowHelper.measurePolicy(Arrangement.spacedBy(8f), Alignments.rowAlignment, composer, 54)
            val rowKey = (composerImpl.compoundKeyHash xor (composerImpl.compoundKeyHash ushr 32)).toInt()
            val rowComposed = composerImpl.currentLocalMap()
            val rowPlaceholderText = ModifierLayout.materialize(composer, rowModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) composerImpl.createNode(LayoutSettings.nodeFactory) else composerImpl.useNode()
            ComposeNodes.set(composer, rowMeasurePolicy, LayoutSettings.setMeasurePolicy)
            ComposeNodes.set(composer, rowComposed, LayoutSettings.setLocalMap)
            ComposeNodes.setKey(composer, rowKey, LayoutSettings.setKeyHash)
            ComposeNodes.runInit(composer, LayoutSettings.nodeInit)
            ComposeNodes.set(composer, rowPlaceholderText, LayoutSettings.setModifier)
            val participatingUserText = ClassMapper.stringResource(composer, studio.galvelio.melsaro.R.string.boss_challenge_participating_user)
            val labelTypography = (composerImpl.consume(ThemeAccess.typography) as AppTypography).labelStyle
            BasicText(
                participatingUserText, null, (composerImpl.consume(colors) as AppColors).labelColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, labelTypography,
                composer, 0, 0, 131066
            )
            // Both arms open a replace group with a distinct key, so switching between null and a
            // count replaces that group's contents. The single endGroup(false) below closes
            // whichever group was opened.
            if (count == null) {
                composerImpl.startReplaceGroup(1449463915)
            } else {
                composerImpl.startReplaceGroup(1449463916)
                val participantCount = count.toLong()
                // The plural form is chosen from count.toInt(), while the displayed text formats
                // the full Long. Values beyond the Int range wrap on that conversion.
                val participantCountText = ClassMapper.pluralStringResource(studio.galvelio.melsaro.R.plurals.numbers_of_challengers, count.toInt(), arrayOf(AccessibilityHelper.formatNumber(participantCount)), composer)
                val countTypography = (composerImpl.consume(ThemeAccess.typography) as AppTypography).titleStyle
                BasicText(
                    participantCountText, null, (composerImpl.consume(colors) as AppColors).countColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, countTypography,
                    composer, 0, 0, 131066
                )
            }
            // Closes, in order, the count replace group, the row node and the column node.
            composerImpl.endGroup(false)
            composerImpl.endGroup(true)
            composerImpl.endGroup(true)
            Unit
        }
        // Date picker content slot: renders ContentScaffold.datePicker for the captured state
        // unless the composer lets the group be skipped.
        10 -> {
            val state = captured as StateHolder
            val animatedContentScope = p1 as DatePickerScope
            val composer = p2 as Composer
            val dirty = p3 as Int
            val composerImpl = composer as ComposerImpl
            // A dirty value with bit 0x10 set and bit 0x1 clear masks to 0x10 and passes false as
            // the second flag. Any other combination passes true.
            if (composerImpl.shouldExecute(dirty and 0x1, (dirty and 0x11) != 0x10)) {
                ContentScaffold.datePicker(state, null, null, null, null, null, false, null, composerImpl, 0)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        // Text-field selection handler. It maps two offsets, checks them, and forwards a value
        // with the new selection, returning true only when something was forwarded.
        11 -> {
            val textFieldState = captured as TextLayoutState
            val rawSelectionStart = p1 as Int
            val rawSelectionEnd = p2 as Int
            val suppressRequestFocus = p3 as Boolean
            // With the flag set, both offsets are taken as already in original coordinates.
            // Otherwise each one passes through the offset mapping.
            val selectionStart = if (suppressRequestFocus) rawSelectionStart else textFieldState.offsetMapping.toOriginal(rawSelectionStart)
            val selectionEnd = if (suppressRequestFocus) rawSelectionEnd else textFieldState.offsetMapping.toOriginal(rawSelectionEnd)
            // true only when a new selection was handed on
            if (!textFieldState.enabled) false else {
                // The current selection is packed, with the start in the high 32 bits and the end
                // in the low 32. An identical pair returns false without calling the callback.
                val currentSelection = textFieldState.fieldValue.selection
                TextRanges.zero
                if (selectionStart == (currentSelection shr 32).toInt() &&
                    selectionEnd == (currentSelection and 0xffffffffL).toInt()
                ) false else {
                    val selectionRangeEnd = maxOf(selectionStart, selectionEnd)
                    // Out-of-range selections, such as -1 to 3, or 0 to 12 on ten characters, hide
                    // the toolbar, reset the handle state and return false.
                    if (minOf(selectionStart, selectionEnd) < 0 || selectionRangeEnd > textFieldState.fieldValue.annotated.text.length) {
                        textFieldState.selectionManager.setToolbarShown(false)
                        textFieldState.selectionManager.setHandleState(ActionKind.None)
                        false
                    } else {
                        // A flagged call or a collapsed range hides the toolbar and the handles.
                        // Any other valid range enters selection mode first.
                        if (suppressRequestFocus || selectionStart == selectionEnd) {
                            textFieldState.selectionManager.setToolbarShown(false)
                            textFieldState.selectionManager.setHandleState(ActionKind.None)
                        } else {
                            textFieldState.selectionManager.enterSelection(true)
                        }
                        // The callback receives the same annotated text with only the selection
                        // replaced.
                        textFieldState.textState.onValueChange.invoke(
                            ObjectHolder(textFieldState.fieldValue.annotated, TextStyleFactory.textRange(selectionStart, selectionEnd), null)
                        )
                        true
                    }
                }
            }
        }
        // Error callback: the throwable goes to the captured Room connection action. Neither the
        // second argument nor the context affects the call.
        12 -> {
            val invoke = captured as RoomConnectionAction
            val e = p1 as Throwable
            val context = p3 as CallContext?
            invoke.invoke(e)
            Unit
        }
        else -> {
            // Body for every other index: a composed modifier built from a remembered offset state
            // and two remembered callbacks.
            val state = captured as ThemeState
            val styledModifier = p1 as Modifier2
            val composer = p2 as Composer
            p3 as Int
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(1980580247)
            val density = composerImpl.consume(TaskThemeKey.density) as Density
            // The IntOffset state is remembered once per slot. Both callbacks below capture this
            // same state object.
            val offset = composerImpl.rememberedValue().let { cached ->
                if (cached == ComposerEmpty.empty) ComposeNodes.mutableStateOf(IntOffset(0L)).also { composerImpl.updateRememberedValue(it) } else cached
            } as MutableState
            // The ActionDispatcher is rebuilt only when the theme state instance changes or the
            // slot is empty. Otherwise the same lambda carries over across recompositions.
            val onDrag = composerImpl.changedInstance(state).let { changed ->
                val cached = composerImpl.rememberedValue()
                if (changed || cached == ComposerEmpty.empty) {
                    ActionDispatcher(16, state, offset).also { composerImpl.updateRememberedValue(it) }
                } else cached
            } as Function0<*>

            // The callback is recreated only when the density changes, and it keeps the same
            // offset state captured above.
            val detector = composerImpl.changed(density).let { changed ->
                val cached = composerImpl.rememberedValue()
                if (changed || cached == ComposerEmpty.empty) {
                    MagnifierCallback(density, offset, 1).also { composerImpl.updateRememberedValue(it) }
                } else cached
            } as Function1<*, *>
            ColorDefaults.animationSpec
            // SwitchLambda joins the two remembered callbacks, and the result is chained after p1
            // through the composed modifier.
            val newModifier = ModifierLayout.composed(styledModifier, SwitchLambda(onDrag, detector))
            composerImpl.endGroup(false)
            newModifier
        }
    }
}
