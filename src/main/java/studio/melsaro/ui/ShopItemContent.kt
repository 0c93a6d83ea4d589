/*
 * Emits one list entry per call, taking the element at the given index of items and choosing the
 * layout by kind. Kind 0 expects a ShopItem and draws a ShopItemCard with cached click and info
 * actions. Every other kind expects a body, eye or hair option. It decides whether that option is
 * equipped by comparing ids with the state's character, then builds a row with an optional border,
 * a part image or colour swatch, and an owned or unlock label. The two kinds read selected
 * differently: kind 0 compares it with the item, the others cast it to
 * CharacterCustomizationScreenState.
 */
package studio.melsaro.ui

import app.character2.BodyOption
import app.character2.CharacterCustomizationScreenState
import app.character2.ConditionalAction
import app.character2.EyeOption
import app.character2.HairOption
import studio.galvelio.melsaro.R
import app.theme.MelsaroColors
import app.theme.MelsaroShapes
import app.theme.MelsaroTypography
import theme.LocalHabicatColors
import theme.LocalHabicatShapes
import theme.LocalHabicatTypography

/**
 * Item content for the shop item list and for the character-part option list.
 */
class ShopItemContent(
    val items: List<*>,
    val selected: Any?,
    val onClick: (Any?) -> Unit,
    val onInfo: (Any?) -> Unit,
    val kind: Int,
) : Function4<Any, Any, e1.p_2, Int, Unit> {

    /** Called with (scope, index, composer, changed). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: e1.p_2, p4: Int) {
        // With kind 0, selected may be anything, including null. With any other kind, selected
        // must be a CharacterCustomizationScreenState, or the cast in that branch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                // Shop item card
                val scope = p1 as g0.d_2
                val index = p2 as Int
                val composer = p3 as e1.u_2
                val changed = p4
                // Bits 6 of changed are taken as they are when already set; otherwise
                // composer.f(scope) adds 4 or 2. For example, changed = 0 with f returning true
                // gives dirty = 4.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    // The index bits work the same way within mask 0x30. Continuing the example,
                    // composer.d(index) returning false adds 16, so dirty = 20.
                    dirty = dirty or if (composer.d(index)) 32 else 16
                }
                // Mask 0x93 keeps bits 1, 2, 16 and 128, and the second argument is false only
                // when exactly 2, 16 and 128 are set. For example, changed = 128 with both checks
                // false gives dirty = 146, so it passes false; dirty = 20 passes true.
                if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
                    // An index outside items throws IndexOutOfBoundsException from List.get.
                    val item = items[index]
                    composer.d0(-1503687951)
                    // Any element that is not a ShopItem, null included, ends in a throw, so this
                    // list must hold only ShopItem values.
                    if (item !is ShopItem) {
                        throw a0.i_2.n(composer, 1059872594, false)
                    }
                    composer.d0(-1503590457)
                    val title = n9.b_2.C(composer, item.title)
                    val count = item.count
                    val rarity = item.rarity
                    val price = item.price
                    val modifier = g0.c_2.a(scope, 2)
                    // Equality goes through equals, so a null selected never matches, because item
                    // is non-null here.
                    val isSelected = selected == item
                    val type = item.type
                    // The non-short-circuit or calls composer.f for both onClick and item on every
                    // pass.
                    val clickChanged = composer.f(onClick) or composer.f(item)
                    var clickAction = composer.Q()
                    val empty = e1.o_2.a
                    // A new ShopItemAction is built and passed to composer.o0 only when a check
                    // reports a change or when composer.Q returns e1.o_2.a. Otherwise the value
                    // from composer.Q is reused as it is.
                    if (clickChanged || clickAction === empty) {
                        clickAction = ShopItemAction(onClick, item, 0)
                        composer.o0(clickAction)
                    }
                    val infoChanged = composer.f(onInfo) or composer.f(item)
                    var infoAction = composer.Q()
                    if (infoChanged || infoAction === empty) {
                        infoAction = ShopItemAction(onInfo, item, 1)
                        composer.o0(infoAction)
                    }
                    // The unchecked casts rely on composer.Q having returned the ShopItemAction
                    // stored earlier; any other stored value throws ClassCastException here.
                    ShopItemCard(
                        type,
                        title,
                        count,
                        rarity,
                        clickAction as () -> Unit,
                        infoAction as () -> Unit,
                        modifier,
                        isSelected,
                        price,
                        composer,
                        0,
                    )
                    // These two calls match the two composer.d0 calls made above in this branch;
                    // adding or removing one without the other breaks that count.
                    composer.p(false)
                    composer.p(false)
                } else {
                    // When composer.T returns false, no card is built and items is not read at
                    // all.
                    composer.W()
                }
            }
            else -> {
                // Character-part option row
                val scope = p1 as h0.l_2
                val index = p2 as Int
                val composer = p3 as e1.u_2
                val changed = p4
                val state = selected as CharacterCustomizationScreenState
                // These are the same dirty-bit steps as in the shop branch, with the same masks
                // and results.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.d(index)) 32 else 16
                }
                if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
                    val option = items[index]
                    composer.d0(-2079490427)
                    val isBody = option is BodyOption
                    // The option is equipped when the character's current part has the same id.
                    val isEquipped: Boolean
                    // Example: a HairOption whose hair.id is 3 is equipped when character.hair.id
                    // is also 3. A null character or a null part of the matching kind always gives
                    // false.
                    if (isBody) {
                        val character = state.character
                        if (character == null) {
                            isEquipped = false
                        } else {
                            val body = character.body
                            isEquipped = body != null && body.id == (option as BodyOption).body.id
                        }
                    } else if (option is EyeOption) {
                        val character = state.character
                        if (character == null) {
                            isEquipped = false
                        } else {
                            val eye = character.eye
                            isEquipped = eye != null && eye.id == option.eye.id
                        }
                    } else {
                        // An element that is not a body, eye or hair option ends in a throw before
                        // anything is drawn.
                        if (option !is HairOption) {
                            throw androidx.fragment.app.j0_2(0)
                        }
                        val character = state.character
                        if (character == null) {
                            isEquipped = false
                        } else {
                            val hair = character.hair
                            isEquipped = hair != null && hair.id == option.hair.id
                        }
                    }
                    // isEquipped is part of the check, so the cached action is rebuilt when the
                    // same option becomes equipped or unequipped, not only when the option or a
                    // callback changes.
                    val optionChanged = composer.g(isEquipped) or composer.f(option)
                    val clickChanged = optionChanged or composer.f(onClick)
                    val allChanged = clickChanged or composer.f(onInfo)
                    var action = composer.Q()
                    // As in the shop branch, a new ConditionalAction is stored through composer.o0
                    // only on a change or when composer.Q returns e1.o_2.a.
                    if (allChanged || action === e1.o_2.a) {
                        action = ConditionalAction(isEquipped, option, onClick, onInfo)
                        composer.o0(action)
                    }
                    val modifier = s1.o_2.b
                    val clickModifier = lk.c_2.u(modifier, action as () -> Unit)
                    val borderModifier: s1.r_2
                    // A border with width 1, the accent colour and the card shape is added only
                    // for the equipped option; otherwise the plain base modifier stands in its
                    // place.
                    if (isEquipped) {
                        composer.d0(-2078688396)
                        borderModifier = y.n_2.f(
                            modifier,
                            1,
                            (composer.j(LocalHabicatColors) as MelsaroColors).accent.value,
                            (composer.j(LocalHabicatShapes) as MelsaroShapes).card,
                        )
                        composer.p(false)
                    } else {
                        // This path opens and closes its group with nothing inside, so both paths
                        // make exactly one composer.d0 and one composer.p(false) call.
                        composer.d0(-1729608083)
                        composer.p(false)
                        borderModifier = modifier
                    }
                    // The chain adds the click modifier first and the border modifier after it, in
                    // that order, on top of the sized base.
                    val rowModifier = e0.d2_2.f(e0.d2_2.d(modifier, 1.0f), 84).f(clickModifier).f(borderModifier)
                    val alignment = s1.c_2.n
                    val measurePolicy = e0.u_2.a(e0.h_2.c, alignment, composer, 48)
                    val hash = composer.T
                    // Folds the 64-bit hash into an Int by xoring its high half into its low half.
                    // For example, 0x0000000100000002 becomes 3.
                    val compositeKey = (hash xor (hash ushr 32)).toInt()
                    val localMap = composer.l()
                    val materialized = s1.a_2.c(composer, rowModifier)
                    val constructor = s2.g_2.b
                    composer.h0()
                    // composer.k with the constructor runs only when composer.S is true; otherwise
                    // composer.r0 is called instead.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    // These five calls pass the measure policy, the local map, the composite key
                    // and the materialized modifier to their s2.g_2 targets. The composite key and
                    // materialized modifier are computed before composer.h0.
                    e1.v_2.H(composer, measurePolicy, s2.g_2.f)
                    e1.v_2.H(composer, localMap, s2.g_2.e)
                    e1.v_2.x(composer, compositeKey, s2.g_2.g)
                    e1.v_2.D(composer, s2.g_2.h)
                    e1.v_2.H(composer, materialized, s2.g_2.d)
                    // Row: part image or colour swatch, then the owned / unlock label
                    val isEye = option is EyeOption
                    val contentScale = q2.p_2.a
                    // The eye and hair paths differ only in the image source; both fill the
                    // full-size base with the part image using contentScale.
                    if (isEye) {
                        composer.d0(-636041052)
                        val eyeOption = option as EyeOption
                        y.n_2.b(
                            m7.g0_2.w(eyeOption.eye.image, 0, composer),
                            null,
                            e0.c_2.i(e0.d2_2.d(modifier, 1.0f)),
                            null,
                            contentScale,
                            0.0f,
                            null,
                            composer,
                            25016,
                            104,
                        )
                        // Unlocked options show the owned text in caption style and the secondary
                        // text colour. Locked ones show the unlock text in label style and the
                        // accent colour.
                        if (eyeOption.unlocked) {
                            composer.d0(-635430290)
                            val text = n9.b_2.C(composer, R.string.owned)
                            val style = (composer.j(LocalHabicatTypography) as MelsaroTypography).caption
                            a1.a9.b(
                                text, null, (composer.j(LocalHabicatColors) as MelsaroColors).secondaryText,
                                0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066,
                            )
                            composer.p(false)
                        } else {
                            composer.d0(-635003017)
                            val text = n9.b_2.C(composer, R.string.action_unlock)
                            val style = (composer.j(LocalHabicatTypography) as MelsaroTypography).label
                            val color = (composer.j(LocalHabicatColors) as MelsaroColors).accent.value
                            // The value passed to w1.f_2.a is 1.0f only when this option is also
                            // equipped, and 0.0f otherwise.
                            a1.a9.b(
                                text, w1.f_2.a(modifier, if (isEquipped) 1.0f else 0.0f), color,
                                0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064,
                            )
                            composer.p(false)
                        }
                        composer.p(false)
                    } else if (option is HairOption) {
                        composer.d0(-634347677)
                        val hairOption = option
                        y.n_2.b(
                            m7.g0_2.w(hairOption.hair.image, 0, composer),
                            null,
                            e0.c_2.i(e0.d2_2.d(modifier, 1.0f)),
                            null,
                            contentScale,
                            0.0f,
                            null,
                            composer,
                            25016,
                            104,
                        )
                        if (hairOption.unlocked) {
                            composer.d0(-633735954)
                            val text = n9.b_2.C(composer, R.string.owned)
                            val style = (composer.j(LocalHabicatTypography) as MelsaroTypography).caption
                            a1.a9.b(
                                text, null, (composer.j(LocalHabicatColors) as MelsaroColors).secondaryText,
                                0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066,
                            )
                            composer.p(false)
                        } else {
                            composer.d0(-633308681)
                            val text = n9.b_2.C(composer, R.string.action_unlock)
                            val style = (composer.j(LocalHabicatTypography) as MelsaroTypography).label
                            val color = (composer.j(LocalHabicatColors) as MelsaroColors).accent.value
                            a1.a9.b(
                                text, w1.f_2.a(modifier, if (isEquipped) 1.0f else 0.0f), color,
                                0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064,
                            )
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        // Reaching this path with anything other than a BodyOption throws,
                        // although the earlier check already rejected other types.
                        if (!isBody) {
                            throw a0.i_2.n(composer, -713253962, false)
                        }
                        composer.d0(-632656720)
                        // Body options have no image, so a shape sized from the base with an 8
                        // argument is filled with body.color.
                        val swatchModifier = e0.c_2.C(e0.c_2.i(e0.d2_2.d(modifier, 1.0f)), 8)
                        val bodyOption = option as BodyOption
                        e0.o_2.a(y.n_2.e(swatchModifier, bodyOption.body.color, z1.d0_2.b), composer, 0)
                        if (bodyOption.unlocked) {
                            composer.d0(-632149746)
                            val text = n9.b_2.C(composer, R.string.owned)
                            val style = (composer.j(LocalHabicatTypography) as MelsaroTypography).caption
                            a1.a9.b(
                                text, null, (composer.j(LocalHabicatColors) as MelsaroColors).secondaryText,
                                0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066,
                            )
                            composer.p(false)
                        } else {
                            composer.d0(-631722473)
                            val text = n9.b_2.C(composer, R.string.action_unlock)
                            val style = (composer.j(LocalHabicatTypography) as MelsaroTypography).label
                            val color = (composer.j(LocalHabicatColors) as MelsaroColors).accent.value
                            a1.a9.b(
                                text, w1.f_2.a(modifier, if (isEquipped) 1.0f else 0.0f), color,
                                0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064,
                            )
                            composer.p(false)
                        }
                        composer.p(false)
                    }
                    // These two closing calls run after every nested composer.d0 has been matched
                    // by its own composer.p(false); they must stay last in this branch.
                    composer.p(true)
                    composer.p(false)
                } else {
                    // As in the shop branch, when composer.T returns false the equipped check, the
                    // cached action and the row are all skipped.
                    composer.W()
                }
            }
        }
    }
}
