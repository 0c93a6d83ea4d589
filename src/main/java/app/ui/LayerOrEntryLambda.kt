/*
 * Two constructors fill the same six fields with different meanings and fix the mode, and invoke
 * casts the fields according to that mode. In mode 0 it reads several state values and sets scale
 * and related values on the layer scope. In mode 1 it raises both Boolean refs and forwards the
 * entry to the target.
 */
package app.ui

import kotlin.jvm.internal.Ref

/**
 * Either a graphics-layer block driven by a visibility state (mode 0) or a callback
 * that raises two flags and forwards a back stack entry (mode 1).
 */
class LayerOrEntryLambda : Function1<Any?, Any?> {
    /**
     * Only the constructors set mode: 1 for the first and 0 for the second. invoke treats any
     * value other than 0 as mode 1.
     */
    val mode: Int
    val expanded: Boolean
    val firstFlag: Any?
    val secondFlag: Any?
    val target: Any?
    val callback: Any?

    constructor(firstFlag: Ref.BooleanRef,
        secondFlag: Ref.BooleanRef, target: k6.g_2, expanded: Boolean, callback: gc.m_2) {
        this.mode = 1
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.target = target
        this.expanded = expanded
        this.callback = callback
    }

    constructor(
        expanded: Boolean,
        owner: w.i0_2,
        firstFlag: e1.d1_2,
        secondFlag: w.n1_2,
        target: w.n1_2,
    ) {
        this.mode = 0
        this.expanded = expanded
        // Each field holds the parameter one place before it in the list: owner goes into
        // firstFlag, and the target parameter ends up in callback.
        this.firstFlag = owner
        this.secondFlag = firstFlag
        this.target = secondFlag
        this.callback = target
    }

    override fun invoke(o: Any?): Any {
        if (this.mode == 0) {
            val isContentVisible = (firstFlag as w.i0_2).c
            val isRevealing = secondFlag as e1.y2_2
            val contentScale = target as e1.y2_2
            val radiusPx = callback as e1.y2_2
            val anchor = o as z1.o0_2
            val isExpanded = expanded
            // When expanded, the scale is 1 if the content is visible and 0.8 if not. When
            // collapsed, it is the animated contentScale value.
            val primaryScale = if (!isExpanded)
                (contentScale.getValue() as Number).toFloat()
            else if (isContentVisible.getValue() as Boolean) 1f else 0.8f
            anchor.k(primaryScale)
            val secondaryScale = if (!isExpanded)
                (contentScale.getValue() as Number).toFloat()
            else if (isContentVisible.getValue() as Boolean) 1f else 0.8f
            anchor.l(secondaryScale)
            // Same choice as the scales, except a hidden expanded state gives 0 instead of 0.8.
            val cameraDistanceScale = if (!isExpanded)
                (radiusPx.getValue() as Number).toFloat()
            else if (isContentVisible.getValue() as Boolean) 1.0f else 0f
            anchor.c(cameraDistanceScale)
            anchor.r((isRevealing.getValue() as z1.u0_2).a)
        } else {
            val switchPosition = firstFlag as Ref.BooleanRef
            val value = secondFlag as Ref.BooleanRef
            val popContent = target as k6.g_2
            val trackColor = callback as gc.m_2
            val entry = o as h6.j_2
            // Both refs are set to true before p is called with the entry, expanded and callback.
            switchPosition.element = true
            value.element = true
            popContent.p(entry, expanded, trackColor)
        }
        return Unit
    }
}
