/*
 * Implements two four-argument suspend lambdas in one class, chosen by kind. Kind 0 swaps the
 * order values of two movable entries in a shared list state and moves the dragged entry to the
 * target index. Kind 1 turns appearance options and selected ids into sorted picker sections.
 * invoke builds a fresh instance for each call, copies its arguments into fromItem, toItem and
 * itemsState, then runs invokeSuspend at once with a successful Unit result, so those fields must
 * be set before invokeSuspend reads them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.composeui

import appearance.AppearanceOption
import appearance.AppearanceSelection
import appearance.EyeStyle
import appearance.HairStyle
import appearance.SkinTone
import appearancepicker.AppearanceSection
import appearancepicker.AppearanceTab
import appearancepicker.EyeOptionItem
import appearancepicker.HairOptionItem
import appearancepicker.SkinOptionItem
import e1.d1_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Kind 0 moves an entry of the reorderable list; kind 1 builds the appearance picker sections.
class ReorderSuspendLambda : SuspendLambda, Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * First call argument, set only by invoke: the drag source for kind 0, the option list for
     * kind 1.
     */
    var fromItem: Any? = null
    /**
     * Second call argument: the drop target for kind 0, the selected option ids for kind 1.
     */
    var toItem: Any? = null
    /**
     * Fixed by the constructor used: 0 for the list-state constructor, 1 for the arity
     * constructor; any value other than 0 takes the picker path in both invoke and invokeSuspend.
     */
    val kind: Int
    /**
     * For kind 0, the list state captured at construction and handed on to every instance invoke
     * creates; for kind 1, the current AppearanceSelection, which may be null.
     */
    var itemsState: Any? = null

    /**
     * Kind 1 starts with itemsState null; invoke fills it before running.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        kind = 1
    }

    constructor(itemsState: d1_2<rf.b_2<CharacterPart>>, completion: Continuation<Any?>?) : super(4, completion) {
        kind = 0
        this.itemsState = itemsState
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val from = fromItem as g0.q_2
                val to = toItem as g0.q_2
                result.throwOnFailure()
                val items = itemsState as d1_2<rf.b_2<CharacterPart>>
                // Entries are matched by key through the k field, but the list is then written at
                // the a field used as an index, so both must point at the same position.
                val fromPart = items.value.firstOrNull { it.key == from.k }
                // A missing, non-PartEntry or fixed entry on either side leaves the list unchanged
                // and still returns Unit.
                if (fromPart != null && fromPart is PartEntry) {
                    if (!fromPart.isFixed) {
                        val toPart = items.value.firstOrNull { it.key == to.k }
                        if (toPart != null && toPart is PartEntry) {
                            if (!toPart.isFixed) {
                                // Swap the order values, then move the dragged entry to the target index
                                val list = items.value.toMutableList()
                                // Example: [A(order 0), B(1), C(2)] with from at index 0 and to at
                                // 2 becomes [A(2), B(1), C(0)], then A is removed and reinserted
                                // at 2, giving [B(1), C(0), A(2)].
                                list[from.a] = fromPart.copy(order = toPart.order)
                                list[to.a] = toPart.copy(order = fromPart.order)
                                list.add(to.a, list.removeAt(from.a))
                                items.value = ba.a_2.F(list)
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                val options = fromItem as List<AppearanceOption>
                val selectedIds = toItem as List<Long>
                val selection = itemsState as AppearanceSelection?
                result.throwOnFailure()
                // One section per category; each option becomes an item flagged selected when its
                // id is in selectedIds, and an option of any other type throws.
                val sections = options.groupBy { it.category }.map { (category, categoryOptions) ->
                    val items = ba.a_2.H(
                        categoryOptions.mapIndexed { _, option ->
                            when (option) {
                                is EyeStyle -> EyeOptionItem(selectedIds.contains(option.id), option)
                                is HairStyle -> HairOptionItem(selectedIds.contains(option.id), option)
                                is SkinTone -> SkinOptionItem(selectedIds.contains(option.id), option)
                                else -> throw androidx.fragment.app.j0_2(0)
                            }
                        }
                    )
                    // Category ordinals 0, 1 and 2 map to the eye, hair and skin tabs; any other
                    // ordinal throws.
                    val tab = when (category.ordinal) {
                        0 -> AppearanceTab.Eye
                        1 -> AppearanceTab.Hair
                        2 -> AppearanceTab.Skin
                        else -> throw androidx.fragment.app.j0_2(0)
                    }
                    // Index of the currently selected option in this section, or -1
                    val selectedIndex = when (category.ordinal) {
                        // indexOfFirst yields -1 when selection is null, its part for this
                        // category is null, or no item shares that part's id.
                        0 -> items.indexOfFirst { item ->
                            val eye = selection?.selectedEye
                            eye != null && item.id == eye.id
                        }
                        1 -> items.indexOfFirst { item ->
                            val hair = selection?.selectedHair
                            hair != null && item.id == hair.id
                        }
                        2 -> items.indexOfFirst { item ->
                            val skin = selection?.selectedSkin
                            skin != null && item.id == skin.id
                        }
                        else -> throw androidx.fragment.app.j0_2(0)
                    }
                    AppearanceSection(tab, items, selectedIndex)
                }
                // The final order comes from the ab.n_2(12) comparator, not from the order groupBy
                // produced.
                return ba.a_2.F(sections.sortedWith(ab.n_2(12)))
            }
        }
    }

    /**
     * p4 is always the continuation for the new instance; kind 0 ignores p1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val lambda = ReorderSuspendLambda(itemsState as d1_2<rf.b_2<CharacterPart>>, p4 as Continuation<Any?>)
                lambda.fromItem = p2 as g0.q_2
                lambda.toItem = p3 as g0.q_2
                // Kind 0 discards the result and returns Unit, while kind 1 returns the built
                // sections.
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            else -> {
                val lambda = ReorderSuspendLambda(4, p4 as Continuation<Any?>)
                lambda.fromItem = p1 as List<*>
                lambda.toItem = p2 as List<*>
                lambda.itemsState = p3 as AppearanceSelection?
                return lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }
}
