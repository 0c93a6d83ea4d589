/*
 * Measures a ConstraintLayout's children by turning the incoming Compose constraints into solver
 * dimensions for the parent reference and running the constraint solver on the root widget. The
 * solved size becomes the layout size. Placement is handed to the Measurer's performLayout. The
 * costly step of resetting the references, rerunning the constraint-set DSL and rebuilding the
 * widget tree under root happens only when the cached constraint set is marked dirty or the
 * children's parent data differ from the last rebuild. Otherwise the existing solver state is kept
 * and only the measurable mapping is refreshed.
 */
package app.di3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintLayoutParentData
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.buildMapping
import androidx.constraintlayout.core.state.Dimension
import androidx.constraintlayout.core.state.HelperReference
import androidx.constraintlayout.core.state.Reference
import androidx.constraintlayout.core.state.helpers.GuidelineReference
import androidx.constraintlayout.core.widgets.ConstraintWidget

/**
 * [MeasurePolicy] that measures the children of a ConstraintLayout with the constraint solver.
 *
 * The solver state is only rebuilt when the constraint set is dirty or the children's
 * parent data changed since the last pass; otherwise only the measurable mapping is rebuilt.
 */
class ConstraintLayoutMeasurePolicy(
    val remeasureToggle: MutableState<Unit>,
    val constraintContent: Measurer,
    val cachedLayout: ConstraintSetForInlineDsl,
    val skipUpdatesState: MutableState<Unit>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // This map is also installed as constraintContent.placeables, so it is cleared along with
        // that field below, and it is the same map passed to performLayout when placing.
        val childrenMap = mutableMapOf<Measurable, Placeable>()
        // Reading the state value inside measure registers a snapshot read, so any later write to
        // remeasureToggle invalidates this measure pass.
        remeasureToggle.value
        val layoutDirection = layoutDirection
        val root = constraintContent.root
        val state = constraintContent.state
        constraintContent.placeables = childrenMap
        // With no children the solver is skipped and the size is the minimum constraints, for
        // example 0x0 under loose constraints.
        val layoutSize = if (measurables.isEmpty()) {
            IntSize(constraints.minWidth, constraints.minHeight)
        } else {
            // Fixed incoming width, where min equals max, becomes a fixed dimension; otherwise the
            // parent wraps its content but is not allowed below minWidth. For example, constraints
            // of 100..300 give wrap with a minimum of 100.
            val widthDimension = if (constraints.hasFixedWidth) {
                Dimension.createFixed(constraints.maxWidth)
            } else {
                val d = Dimension.createWrap()
                val min = constraints.minWidth
                if (min >= 0) d.min(min)
                d
            }
            val parent = state.mParent
            val helpers = state.mHelperReferences
            val references = state.mReferences
            parent.setWidth(widthDimension)
            val heightDimension = if (constraints.hasFixedHeight) {
                Dimension.createFixed(constraints.maxHeight)
            } else {
                val d = Dimension.createWrap()
                val min = constraints.minHeight
                if (min >= 0) d.min(min)
                d
            }
            parent.setHeight(heightDimension)
            // The parent dimensions are pushed onto root here and pushed again after
            // root.removeAllChildren in the rebuild path.
            parent.width.apply(root, ConstraintWidget.HORIZONTAL)
            parent.height.apply(root, ConstraintWidget.VERTICAL)
            // The solver state keeps the raw constraints and the layout direction so that
            // references applied later see the current pass's values.
            state.rootIncomingConstraints = constraints
            state.isLtr = layoutDirection != LayoutDirection.Rtl
            // Per-pass caches are emptied so no measurement from a previous pass leaks into this
            // one.
            constraintContent.placeables.clear()
            constraintContent.lastMeasures.clear()
            constraintContent.frameCache.clear()
            val constraintSet = cachedLayout
            val cachedData = constraintSet.previousDatas
            // The fast path needs a clean constraint set, the same child count as the stored
            // parent data, and index-by-index equality of each child's parent data. Any reorder,
            // insertion or changed parent data forces a full rebuild.
            val allSameComposables =
                !constraintSet.knownDirty && measurables.size == cachedData.size &&
                    measurables.withIndex().all {
                        (it.value.parentData as? ConstraintLayoutParentData) == cachedData[it.index]
                    }
            if (allSameComposables) {
                buildMapping(state, measurables)
            } else {
                // Reset the solver state
                for (key in references.keys) {
                    references[key]!!.constraintWidget.reset()
                }
                references.clear()
                // 0 is the key of the parent reference
                references[0] = parent
                helpers.clear()
                state.mTags.clear()
                state.mBaselineNeeded.clear()
                state.mDirtyBaselineNeededWidgets = true

                // Rebuild the constraints from the constraint set
                constraintSet.previousDatas.clear()
                // The parent data are recorded and the DSL is applied to the state inside
                // observeReads, so state read while building constraints is tracked under
                // onCommitAffectingConstrainLambdas.
                constraintSet.observer.observeReads(Unit, constraintSet.onCommitAffectingConstrainLambdas) {
                    for (measurable in measurables) {
                        val parentData = measurable.parentData as? ConstraintLayoutParentData ?: continue
                        constraintSet.previousDatas.add(parentData)
                    }
                    constraintSet.scope.applyTo(state)
                }
                // The dirty flag is cleared only after the rebuild, so the next pass with
                // unchanged children can take the fast path.
                constraintSet.knownDirty = false
                buildMapping(state, measurables)

                // Apply the state to the widget hierarchy
                root.removeAllChildren()
                parent.width.apply(root, ConstraintWidget.HORIZONTAL)
                parent.height.apply(root, ConstraintWidget.VERTICAL)
                // A helper that owns a widget gets a reference under its own key, created if
                // absent, whose constraint widget is that helper widget, so the loop below adds
                // the helper widget to root like any other child.
                for (key in helpers.keys) {
                    val helperWidget = helpers[key]!!.helperWidget
                    if (helperWidget != null) {
                        val reference = references[key] ?: state.constraints(key)
                        reference.constraintWidget = helperWidget
                    }
                }
                for (key in references.keys) {
                    val reference = references[key]!!
                    if (reference !== parent && reference.facade is HelperReference) {
                        val helperWidget = (reference.facade as HelperReference).helperWidget
                        if (helperWidget != null) {
                            val target = references[key] ?: state.constraints(key)
                            target.constraintWidget = helperWidget
                        }
                    }
                }
                // Every non-parent widget is detached from any earlier parent and added to root,
                // with guidelines applied first. The parent reference instead points at root
                // itself.
                for (key in references.keys) {
                    val reference = references[key]!!
                    if (reference !== parent) {
                        val widget = reference.constraintWidget
                        widget.debugName = reference.key.toString()
                        widget.parent = null
                        if (reference.facade is GuidelineReference) {
                            reference.apply()
                        }
                        root.add(widget)
                        continue
                    }
                    reference.constraintWidget = root
                }
                // Helpers collect the widgets of the keys they reference and then apply. A
                // referenced key with no entry in references makes the non-null assertion throw.
                for (key in helpers.keys) {
                    val helper = helpers[key]!!
                    if (helper.helperWidget != null) {
                        for (refKey in helper.mReferences) {
                            val reference = references[refKey]
                            helper.helperWidget!!.add(reference!!.constraintWidget)
                        }
                        helper.apply()
                        continue
                    }
                    helper.apply()
                }
                // Helper facades on references also get their targets. A key that is itself a
                // Reference is used directly, and a key that matches neither is printed and
                // skipped.
                for (key in references.keys) {
                    val reference = references[key]!!
                    if (reference !== parent && reference.facade is HelperReference) {
                        val helper = reference.facade as HelperReference
                        val helperWidget = helper.helperWidget
                        if (helperWidget != null) {
                            for (refKey in helper.mReferences) {
                                val target = references[refKey]
                                if (target != null) {
                                    helperWidget.add(target.constraintWidget)
                                } else if (refKey is Reference) {
                                    helperWidget.add(refKey.constraintWidget)
                                } else {
                                    println("couldn't find reference for $refKey")
                                }
                            }
                            reference.apply()
                        }
                    }
                }
                // All references are applied last, once every widget is in the hierarchy, and each
                // widget's stringId is set from its key.
                for (key in references.keys) {
                    val reference = references[key]!!
                    reference.apply()
                    val widget = reference.constraintWidget
                    if (widget != null && key != null) {
                        widget.stringId = key.toString()
                    }
                }
            }
            // Root starts at the maximum size, and after measure its width and height hold the
            // solved size returned as layoutSize.
            root.width = constraints.maxWidth
            root.height = constraints.maxHeight
            root.updateHierarchy()
            root.optimizationLevel = 257
            root.measure(root.optimizationLevel, 0, 0, 0, 0, 0, 0)
            IntSize(root.width, root.height)
        }
        // This read also happens during measure, so a write to skipUpdatesState triggers
        // remeasurement as well.
        skipUpdatesState.value
        return layout(layoutSize.width, layoutSize.height, emptyMap()) {
            with(constraintContent) { performLayout(measurables, childrenMap) }
        }
    }
}
