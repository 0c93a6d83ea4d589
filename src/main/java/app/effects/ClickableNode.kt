/*
 * Holds scroll-related settings for a node and keeps two children in step with them: an indication
 * node taken from an EffectSource, and a ScrollDelegateNode. updateNode and Y push new values, r0
 * builds the delegate, t0 hands off the indication, and u0 re-runs updateNode when the computed
 * reversal changes. Everywhere, the effective source is sourceToUse when isAttached is true and
 * sourceNode otherwise. The delegate receives wasReversed, the computed value, not the raw
 * isReversed.
 */
package app.effects

import app.dispatch.MeasureState
import app.dispatch.Orientation
import app.dispatch.ScopeConfig
import app.dispatch.ScrollConfig
import app.dispatch.ScrollDelegateNode

class ClickableNode : s2.k(), s2.i_2, s2.j1_2 {
    var interactionSource: SourceFactory? = null
    var sourceToUse: EffectSource? = null
    var measureState: MeasureState? = null
    var orientation: Orientation? = null
    var isEnabled: Boolean = false
    var isReversed: Boolean = false
    var scrollConfig: ScrollConfig? = null
    var mutableInteraction: c0.k? = null
    var scope: ScopeConfig? = null
    var isAttached: Boolean = false

    var sourceNode: EffectSource? = null

    var indicationNode: s2.j_2? = null
    var delegateNode: ScrollDelegateNode? = null
    /**
     * Last result of computeReversed; this, not isReversed, is what the delegate gets.
     */
    var wasReversed: Boolean = false

    /**
     * With no indication node yet, it passes ResetAction(this, 1) to s2.l_2.r when attached, then
     * takes the effective source's node and keeps it only if its a.n flag is false. An existing
     * node is passed to B0 again only while its a.n is false.
     */
    fun updateIndication() {
        val indication = indicationNode
        if (indication == null) {
            if (isAttached) {
                s2.l_2.r(this, ResetAction(this, 1))
            }
            val currentSource = if (isAttached) sourceToUse else sourceNode
            if (currentSource != null) {
                val node = currentSource.node
                if (!node.a.n) {
                    B0(node)
                    indicationNode = node
                }
            }
        } else {
            if (!(indication as s1.q_2).a.n) {
                B0(indication)
            }
        }
    }

    /**
     * Direction comes from s2.l_2.v(this).B only while n is true; otherwise left-to-right is
     * assumed. Example: left-to-right with isReversed false returns true, right-to-left horizontal
     * with isReversed false returns false, and right-to-left vertical inverts the flag too.
     */
    fun computeReversed(): Boolean {
        val defaultDirection = p3.m_2.Ltr
        val direction = if (n) s2.l_2.v(this).B else defaultDirection
        val currentOrientation = orientation
        val reversed = isReversed
        val shouldBeReversed = !reversed
        // Only a non-vertical layout in right-to-left direction keeps the requested flag
        return if (direction == p3.m_2.Rtl && currentOrientation != Orientation.Vertical) {
            reversed
        } else {
            shouldBeReversed
        }
    }

    fun updateNode(
        scope: ScopeConfig?,
        scrollConfig: ScrollConfig?,
        orientation: Orientation?,
        measureState: MeasureState?,
        mutableInteraction: c0.k?,
        source: EffectSource?,
        attached: Boolean,
        enabled: Boolean,
        reversed: Boolean
    ) {
        this.measureState = measureState
        this.orientation = orientation

        val attachChanged = this.isAttached != attached
        if (attachChanged) {
            this.isAttached = attached
        }

        val sourceChanged = if (this.sourceNode != source) {
            this.sourceNode = source
            true
        } else {
            false
        }

        // A source change while attached is ignored here because the effective source is then
        // sourceToUse. The old indication goes to C0 before updateIndication picks the new one.
        if (attachChanged || (sourceChanged && !attached)) {
            val existing = indicationNode
            if (existing != null) {
                C0(existing)
            }
            indicationNode = null
            updateIndication()
        }

        this.isEnabled = enabled
        this.isReversed = reversed
        this.scrollConfig = scrollConfig
        this.mutableInteraction = mutableInteraction
        this.scope = scope
        // Runs after isReversed and orientation are stored, since computeReversed reads both.
        val computedReversed = computeReversed()
        this.wasReversed = computedReversed

        val delegate = delegateNode
        delegate?.update(
            scope,
            scrollConfig,
            orientation,
            measureState,
            mutableInteraction,
            if (isAttached) sourceToUse else sourceNode,
            enabled,
            computedReversed,
        )
    }

    override fun Y() {
        // Re-reads localSourceFactory; everything below runs only when the value differs from the
        // stored one.
        val newInteractionSource = s2.l_2.h(this, localSourceFactory) as SourceFactory?
        if (newInteractionSource != interactionSource) {
            interactionSource = newInteractionSource

            sourceToUse = null
            val indication = indicationNode
            if (indication != null) {
                C0(indication)
            }

            indicationNode = null
            updateIndication()

            val delegate = delegateNode
            if (delegate != null) {
                val qState = measureState
                val o = orientation
                val source = if (isAttached) sourceToUse else sourceNode
                val enabled = isEnabled
                val reversed = wasReversed
                val draw = scrollConfig
                val interaction = mutableInteraction
                delegate.update(scope, draw, o, qState, interaction, source, enabled, reversed)
            }
        }
    }

    override fun o0(): Boolean {
        return false
    }

    override fun r0() {
        this.wasReversed = this.computeReversed()
        this.updateIndication()
        // The null check keeps repeated calls from adding a second delegate.
        if (this.delegateNode == null) {
            val qState = this.measureState
            val source = if (this.isAttached) this.sourceToUse else this.sourceNode
            val draw = this.scrollConfig
            val o = this.orientation
            val enabled = this.isEnabled
            val reversed = this.wasReversed
            val interaction = this.mutableInteraction
            val scopeVal = this.scope
            val delegate = ScrollDelegateNode(scopeVal, draw, o, qState, interaction, source, enabled, reversed)
            this.B0(delegate)
            this.delegateNode = delegate
        }
    }

    /**
     * Passes the indication node to C0 but keeps the field set, so a later updateIndication takes
     * the existing-node branch.
     */
    override fun t0() {
        val indication = indicationNode
        if (indication != null) {
            C0(indication)
        }
    }

    override fun u0() {
        // Only a change in the computed reversal triggers updateNode. Whatever their names say,
        // the locals carry isEnabled, isReversed, scrollConfig and mutableInteraction into the
        // matching parameters. When attached, the source passed is sourceToUse, so sourceNode
        // takes that value.
        val reversed = this.computeReversed()
        if (this.wasReversed != reversed) {
            this.wasReversed = reversed
            val qState = this.measureState
            val o = this.orientation
            val attached = this.isAttached
            val source = if (attached) this.sourceToUse else this.sourceNode
            val afterReverse = this.isEnabled
            val enabledState = this.isReversed
            val finalOrientation = this.scrollConfig
            val animationState = this.mutableInteraction
            this.updateNode(
                this.scope,
                finalOrientation,
                o,
                qState,
                animationState,
                source,
                attached,
                afterReverse,
                enabledState,
            )
        }
    }
}
