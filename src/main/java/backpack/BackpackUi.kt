/*
 * Draws the backpack and character screens: one row per attribute bonus, an item card, a layered
 * character figure, a count chip and a colored rarity label. Each function builds a
 * two-bits-per-parameter dirty mask from `changed`, then either lays out its content or calls W.
 * Every function ends by capturing its own arguments in `scope.d`. `drawBackpackCard` nests
 * `drawAttributeRow` and `drawRarityLabel`. `drawCharacterCard` unpacks a `GameCharacter` into
 * `drawCharacterModel`, which stacks the part images in a fixed back-to-front order.
 */
package backpack

import app.dispatch.d3_2
import app.dispatch.x2_2

import app.ui.a9
import app.ui.c2_2
import app.ui.j6
import app.ui.o1_2

import androidx.fragment.app.j0_2

import components.ButtonStyles
import components.LabeledText
import components.PrimaryButton
import components.SelectableChip

import app.text.o0_2

import dimens.Dimens

import e0.d2_2
import e0.i1_2
import e0.w1_2

import items.itemNameRes

import m7.g0_2

import app.model.Back
import app.model.BodyPart
import app.model.Bottom
import app.model.EyePart
import app.model.GameCharacter
import app.model.HairPart
import app.model.Head
import model.ItemCategory
import app.model.LeftHand
import app.model.Rarity
import app.model.RightHandCard
import app.model.TopCard

import studio.galvelio.melsaro.R
import studio.melsaro.data.model.Gender

import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import app.theme.ThemeAccess
import theme.TypeDefaults

val composableLambda: m1.c_2 = m1.c_2(b1.a_2(3), -1992975500, false)

// Icon followed by the attribute bonus, e.g. "+ 3".
fun drawAttributeRow(iconRes: Int, attrIncrease: Int, modifier: s1.r_2?, label: String, composer: e1.p_2, changed: Int) {
    val composerImpl = composer as e1.u_2
    composerImpl.f0(-1047193776)
    // Each parameter owns a slot: iconRes gets bits 1-2 (4 or 2), attrIncrease bits 4-5 (32 or
    // 16), modifier a fixed 0x180 and label bits 10-11 (2048 or 1024).
    val dirty = changed or (if (composerImpl.d(iconRes)) 4 else 2) or (if (composerImpl.d(attrIncrease)) 32 else 16) or 0x180 or (if (composerImpl.f(label)) 2048 else 1024)
    val usedModifier: s1.r_2?
    if (composerImpl.T(dirty and 1, (dirty and 0x493) != 1170)) {
        val arrangement = e0.h_2.g(2f)
        val centerVertically = s1.c_2.k
        // Moves the label slot down so it lands where the nested call expects its second
        // parameter: 2048 shr 6 is 32, and 32 and 0x70 is 32.
        val labelChanged = dirty shr 6
        val rowPolicy = w1_2.a(arrangement, centerVertically, composerImpl, 54)
        val hashLong = composerImpl.T
        // Folds the 64-bit T into 32 bits by xoring its high half onto its low half. For example,
        // 0x0000000100000002 gives 3.
        val keyHash = (hashLong ushr 32 xor hashLong).toInt()
        val localMap = composerImpl.l()
        val rowModifier = s1.o_2.b
        val materialized = s1.a_2.c(composerImpl, rowModifier)
        val nodeFactory = s2.g_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        // These five updates always run in this order: policy, local map, key hash, D, then the
        // materialized modifier. Every nested layout in this file repeats the same sequence after
        // its h0 and S check.
        e1.v_2.H(composerImpl, rowPolicy, s2.g_2.f)
        e1.v_2.H(composerImpl, localMap, s2.g_2.e)
        e1.v_2.x(composerImpl, keyHash, s2.g_2.g)
        e1.v_2.D(composerImpl, s2.g_2.h)
        e1.v_2.H(composerImpl, materialized, s2.g_2.d)
        // The icon slot bits (dirty and 0xe) go to w, and the shifted label bits are ORed with a
        // constant 8 for the image call.
        y.n_2.b(g0_2.w(iconRes, dirty and 0xe, composerImpl), label, null, null, null, 0f, null, composerImpl, 8 or (labelChanged and 0x70), 124)
        val increaseText = kotlinx.serialization.json.internal.a_2.t(attrIncrease, "+ ")
        val textStyle = (composerImpl.j(ThemeAccess.typography) as MelsaroTypography).caption2
        a9.b(increaseText, null, (composerImpl.j(ThemeAccess.colors) as MelsaroColors).onViewBackground, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0,
                131066)
        composerImpl.p(true)
        // The row is laid out with s1.o_2.b, and that same value is captured for the next call.
        // The modifier argument is kept only on the else branch.
        usedModifier = rowModifier
    } else {
        composerImpl.W()
        usedModifier = modifier
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // Captures the same iconRes, attrIncrease, label and modifier so the row can be produced
        // again from them. The original changed value is passed through, not dirty.
        scope.d = bi.b_2(iconRes, attrIncrease, changed, label, usedModifier)
    }
}

fun drawBackpackCard(onClick: vc.a_2, backpackUiModel: Item, modifier: s1.r_2?, composer: e1.p_2, changed: Int) {
    val nameRes = backpackUiModel.nameRes
    val composerImpl = composer as e1.u_2
    composerImpl.f0(-1983663390)
    // Slots are onClick bits 1-2, backpackUiModel bits 4-5 and modifier bits 7-8. Here onClick is
    // tested with h, while the other two use f.
    val dirty = changed or (if (composerImpl.h(onClick)) 4 else 2) or (if (composerImpl.f(backpackUiModel)) 32 else 16) or (if (composerImpl.f(modifier)) 256 else 128)
    // 0x93 keeps bits 0, 1, 4 and 7. The call takes the W path only when the masked value is 146,
    // that is, when every slot's low bit is set and bit 0 is clear.
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        val fillWidth = d2_2.d(modifier, 1f)
        val spacing = 20f
        // The outer column fills the width and takes 40f and 20f through c_2.D. The same 20f also
        // spaces its children vertically.
        val cardModifier = e0.c_2.D(fillWidth, 40f, spacing)
        val centerHorizontally = s1.c_2.n
        val columnPolicy = e0.u_2.a(e0.h_2.g(spacing), centerHorizontally, composerImpl, 54)
        val hashLong = composerImpl.T
        val keyHash = (hashLong xor (hashLong ushr 32)).toInt()
        val localMap = composerImpl.l()
        val materialized = s1.a_2.c(composerImpl, cardModifier)
        val nodeFactory = s2.g_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        val setPolicy = s2.g_2.f
        e1.v_2.H(composerImpl, columnPolicy, setPolicy)
        val setLocalMap = s2.g_2.e
        e1.v_2.H(composerImpl, localMap, setLocalMap)
        val setKeyHash = s2.g_2.g
        e1.v_2.x(composerImpl, keyHash, setKeyHash)
        val setReusable = s2.g_2.h
        e1.v_2.D(composerImpl, setReusable)
        val setModifier = s2.g_2.d
        e1.v_2.H(composerImpl, materialized, setModifier)

        // Inner column: header, description and attributes
        val smallSpacing = 8f
        val innerPolicy = e0.u_2.a(e0.h_2.g(smallSpacing), s1.c_2.m, composerImpl, 6)
        val innerHashLong = composerImpl.T
        val innerHash = (innerHashLong xor (innerHashLong ushr 32)).toInt()
        val innerLocalMap = composerImpl.l()
        val emptyModifier = s1.o_2.b
        val innerMaterialized = s1.a_2.c(composerImpl, emptyModifier)
        // The card nests four layouts: outer column, inner column, header row and, unless the item
        // is a consumable, an attribute row. Each h0 here is matched by a later p(true), closing
        // in reverse order.
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, innerPolicy, setPolicy)
        e1.v_2.H(composerImpl, innerLocalMap, setLocalMap)
        // One l_2.j call covers the key-hash and s2.g_2.h steps that the outer column does with
        // v_2.x and v_2.D.
        x0.l_2.j(innerHash, composerImpl, setKeyHash, composerImpl, setReusable)
        e1.v_2.H(composerImpl, innerMaterialized, setModifier)

        // Header row: icon, name and rarity
        val headerModifier = d2_2.d(emptyModifier, 1f)
        val centerVertically = s1.c_2.k
        val headerPolicy = w1_2.a(e0.h_2.g(12f), centerVertically, composerImpl, 54)
        val headerHashLong = composerImpl.T
        val headerHash = (headerHashLong xor (headerHashLong ushr 32)).toInt()
        val headerLocalMap = composerImpl.l()
        val headerMaterialized = s1.a_2.c(composerImpl, headerModifier)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, headerPolicy, setPolicy)
        e1.v_2.H(composerImpl, headerLocalMap, setLocalMap)
        x0.l_2.j(headerHash, composerImpl, setKeyHash, composerImpl, setReusable)
        e1.v_2.H(composerImpl, headerMaterialized, setModifier)
        // The header icon is drawn at 64f, with the item's name string as its description.
        y.n_2.b(g0_2.w(backpackUiModel.iconRes, 0, composerImpl), n9.b_2.C(composerImpl, nameRes), d2_2.o(emptyModifier, 64f), null, null, 0f, null, composerImpl, 392,
                120)
        val name = n9.b_2.C(composerImpl, nameRes)
        val typographyLocal = ThemeAccess.typography
        val titleStyle = (composerImpl.j(typographyLocal) as MelsaroTypography).title
        val colorsLocal = ThemeAccess.colors
        val nameColor = (composerImpl.j(colorsLocal) as MelsaroColors).onViewBackground
        if (!(1.0f > 0.0)) {
            f0.a_2.a("invalid weight; must be greater than zero")
        }
        // The name gets weight 1.0f, so it takes the row's free width between the icon and the
        // rarity label.
        a9.b(name, i1_2(true, 1.0f), nameColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 131064)
        // Passing null modifier, null style and changed 0 sends drawRarityLabel down its default
        // branch, so the label uses TypeDefaults.typography.label.
        drawRarityLabel(backpackUiModel.rarity, null, null, composerImpl, 0)
        composerImpl.p(true)
        val description = n9.b_2.C(composerImpl, backpackUiModel.descriptionRes)
        val descriptionStyle = (composerImpl.j(typographyLocal) as MelsaroTypography).caption
        a9.b(description, null, (composerImpl.j(colorsLocal) as MelsaroColors).textSecondary, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composerImpl, 0, 0, 131066)
        // Consumables have no attribute bonuses
        if (backpackUiModel.category == ItemCategory.Consumables) {
            // Each branch passes its own constant key to d0 and ends with p(false), so both paths
            // make the same calls around their content.
            composerImpl.d0(1432148044)
            composerImpl.p(false)
        } else {
            composerImpl.d0(1435334007)
            val attributesModifier = d2_2.d(emptyModifier, 1f)
            val attributesPolicy = w1_2.a(e0.h_2.g(smallSpacing), centerVertically, composerImpl, 54)
            val attributesHashLong = composerImpl.T
            val attributesHash = (attributesHashLong xor (attributesHashLong ushr 32)).toInt()
            val attributesLocalMap = composerImpl.l()
            val attributesMaterialized = s1.a_2.c(composerImpl, attributesModifier)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.v_2.H(composerImpl, attributesPolicy, setPolicy)
            e1.v_2.H(composerImpl, attributesLocalMap, setLocalMap)
            x0.l_2.j(attributesHash, composerImpl, setKeyHash, composerImpl, setReusable)
            e1.v_2.H(composerImpl, attributesMaterialized, setModifier)
            // Strength, intelligence and agility follow in that order, each pair separated by a
            // j6.h call with height 10f and thickness 1f.
            drawAttributeRow(R.drawable.strength_light, backpackUiModel.strength, null, n9.b_2.C(composerImpl, R.string.attribute_strength), composerImpl, 0)
            val dividerThickness = 1f
            val dividerHeight = 10f
            j6.h(d2_2.f(emptyModifier, dividerHeight), dividerThickness, 0L, composerImpl, 54)
            drawAttributeRow(R.drawable.intelligence_light, backpackUiModel.intelligence, null, n9.b_2.C(composerImpl, R.string.attribute_intelligence),
                    composerImpl, 0)
            j6.h(d2_2.f(emptyModifier, dividerHeight), dividerThickness, 0L, composerImpl, 54)
            drawAttributeRow(R.drawable.agility_light, backpackUiModel.agility, null, n9.b_2.C(composerImpl, R.string.attribute_agility), composerImpl, 0)
            composerImpl.p(true)
            composerImpl.p(false)
        }
        composerImpl.p(true)
        // (dirty and 0xe) passes onClick's slot through unchanged, while 0x36030 sets fixed flags
        // for the other arguments. The button fills the width at Dimens.buttonHeight.
        PrimaryButton(onClick, d2_2.f(d2_2.d(emptyModifier, 1f), Dimens.buttonHeight), false, ButtonStyles.colors(composerImpl), true,
                m1.d_2.d(-1980300639, d3_2(backpackUiModel, 15), composerImpl), composerImpl, (dirty and 0xe) or 0x36030, 4)
        composerImpl.p(true)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = x2_2(onClick, backpackUiModel, modifier, changed, 9)
    }
}

fun drawCharacterCard(changed: Int, characters: GameCharacter, composer: e1.p_2, modifier: s1.r_2?) {
    val composerImpl = composer as e1.u_2
    composerImpl.f0(915123947)
    var dirty: Int
    // A slot is computed here only when the caller left those bits at 0; otherwise the caller's
    // bits are used as given. The modifier slot below follows the same rule.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.f(characters)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
    }
    // The body is skipped only when bit 0 is clear and both slot low bits (2 and 16) are set,
    // giving a masked value of 18.
    if (composerImpl.T(dirty and 1, (dirty and 0x13) != 18)) {
        val value = characters.gender
        val head = characters.head
        val leftHand = characters.leftHand
        val rightHand = characters.rightHand
        val top = characters.top
        val bottom = characters.bottom
        val back = characters.back
        // Shifting right by 3 moves the modifier slot from bits 4-5 to bits 1-2, which is
        // drawCharacterModel's modifier slot in changed1. For example, 32 becomes 4.
        drawCharacterModel(characters.hair, characters.eye, characters.body, value, head, leftHand, rightHand, top, bottom, back, modifier, composerImpl, 0, (dirty shr 3) and 0xe)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = o1_2(characters, modifier, changed, 7)
    }
}

// Layers the character's images from back to front in a box.
fun drawCharacterModel(hair: HairPart, eye: EyePart, body: BodyPart, gender: Gender, head: Head, leftHand: LeftHand, rightHand: RightHandCard, top: TopCard,
        bottom: Bottom, back: Back, modifier: s1.r_2?, composer: e1.p_2, changed: Int, changed1: Int) {
    val headImage = head.image
    val composerImpl = composer as e1.u_2
    composerImpl.f0(-1305927075)
    // Slots sit every three bits: hair 1-2, eye 4-5, body 7-8, then head from bit 13 up to back at
    // bits 28-29. Bits 10-11 receive no bits here.
    val dirty = changed or (if (composerImpl.f(hair)) 4 else 2) or (if (composerImpl.f(eye)) 32 else 16) or (if (composerImpl.f(body)) 256 else 128) or
            (if (composerImpl.f(head)) 16384 else 8192) or (if (composerImpl.f(leftHand)) 131072 else 65536) or (if (composerImpl.f(rightHand)) 1048576 else 524288) or
            (if (composerImpl.f(top)) 8388608 else 4194304) or (if (composerImpl.f(bottom)) 67108864 else 33554432) or
            (if (composerImpl.f(back)) 536870912 else 268435456)
    val dirty1 = if ((changed1 and 6) == 0) changed1 or (if (!composerImpl.f(modifier)) 2 else 4) else changed1
    // 306782354 is the mask minus bit 0. The body is skipped only when every masked slot's low bit
    // is set and dirty1's low two bits equal 2.
    if (composerImpl.T(dirty and 1, (dirty and 0x12492093) != 306782354 || (dirty1 and 3) != 2)) {
        val boxPolicy = e0.o_2.d(s1.c_2.a, false)
        val hashLong = composerImpl.T
        val keyHash = (hashLong xor (hashLong ushr 32)).toInt()
        val localMap = composerImpl.l()
        val materialized = s1.a_2.c(composerImpl, modifier)
        val nodeFactory = s2.g_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, boxPolicy, s2.g_2.f)
        e1.v_2.H(composerImpl, localMap, s2.g_2.e)
        e1.v_2.x(composerImpl, keyHash, s2.g_2.g)
        e1.v_2.D(composerImpl, s2.g_2.h)
        e1.v_2.H(composerImpl, materialized, s2.g_2.d)
        // Draw order is head behind-image, back, body, eye, hair, head main image, bottom, top,
        // left hand, then right hand. Reordering these changes which image covers which.
        val headBehindRes: Int? = headImage?.behindRes
        if (headBehindRes == null) {
            composerImpl.d0(-1228307076)
            composerImpl.p(false)
        } else {
            composerImpl.d0(-1228307075)
            y.n_2.b(g0_2.w(headBehindRes, 0, composerImpl), n9.b_2.C(composerImpl, itemNameRes(head)), d2_2.c, null, null, 0f, null, composerImpl,
                    392, 120)
            composerImpl.p(false)
        }
        // Any part with no image or no mainRes is left out. The branch still calls d0 with its own
        // key, and p(false) follows in both cases.
        val backMainRes: Int? = back.image?.mainRes
        if (backMainRes == null) {
            composerImpl.d0(-1228043204)
        } else {
            composerImpl.d0(-1228043203)
            y.n_2.b(g0_2.w(backMainRes, 0, composerImpl), n9.b_2.C(composerImpl, itemNameRes(back)), d2_2.c, null, null, 0f, null, composerImpl,
                    392, 120)
        }
        composerImpl.p(false)
        val bodyPainter = g0_2.w(body.imageRes, 0, composerImpl)
        val fillMaxSize = d2_2.c
        // Body and eye are described as "character model" and hair as "novice". Equipment layers
        // use the item name from itemNameRes.
        y.n_2.b(bodyPainter, "character model", fillMaxSize, null, null, 0f, null, composerImpl, 440, 120)
        y.n_2.b(g0_2.w(eye.imageRes, 0, composerImpl), "character model", fillMaxSize, null, null, 0f, null, composerImpl, 440, 120)
        y.n_2.b(g0_2.w(hair.imageRes, 0, composerImpl), "novice", fillMaxSize, null, null, 0f, null, composerImpl, 440, 120)
        val headMainRes: Int? = headImage?.mainRes
        if (headMainRes == null) {
            composerImpl.d0(-1227226788)
        } else {
            composerImpl.d0(-1227226787)
            y.n_2.b(g0_2.w(headMainRes, 0, composerImpl), n9.b_2.C(composerImpl, itemNameRes(head)), fillMaxSize, null, null, 0f, null, composerImpl, 392,
                    120)
        }
        composerImpl.p(false)
        // Unlike head, back and the hands, bottom and top are read without a null check on image;
        // only their mainRes can be null.
        val bottomMainRes: Int? = bottom.image.mainRes
        if (bottomMainRes == null) {
            composerImpl.d0(-1226961862)
        } else {
            composerImpl.d0(-1226961861)
            y.n_2.b(g0_2.w(bottomMainRes, 0, composerImpl), n9.b_2.C(composerImpl, itemNameRes(bottom)), fillMaxSize, null, null, 0f, null, composerImpl, 392,
                    120)
        }
        composerImpl.p(false)
        val topMainRes: Int? = top.image.mainRes
        if (topMainRes == null) {
            composerImpl.d0(-1226698083)
        } else {
            composerImpl.d0(-1226698082)
            y.n_2.b(g0_2.w(topMainRes, 0, composerImpl), n9.b_2.C(composerImpl, itemNameRes(top)), fillMaxSize, null, null, 0f, null, composerImpl, 392,
                    120)
        }
        composerImpl.p(false)
        val leftHandMainRes: Int? = leftHand.image?.mainRes
        if (leftHandMainRes == null) {
            composerImpl.d0(-1226430584)
        } else {
            composerImpl.d0(-1226430583)
            y.n_2.b(g0_2.w(leftHandMainRes, 0, composerImpl), n9.b_2.C(composerImpl, itemNameRes(leftHand)), fillMaxSize, null, null, 0f, null, composerImpl, 392,
                    120)
        }
        composerImpl.p(false)
        val rightHandMainRes: Int? = rightHand.image?.mainRes
        if (rightHandMainRes == null) {
            composerImpl.d0(-1226141881)
        } else {
            composerImpl.d0(-1226141880)
            y.n_2.b(g0_2.w(rightHandMainRes, 0, composerImpl), n9.b_2.C(composerImpl, itemNameRes(rightHand)), fillMaxSize, null, null, 0f, null, composerImpl,
                    392, 120)
        }
        composerImpl.p(false)
        // This p(true) matches the h0 above, closing the box after all ten layers.
        composerImpl.p(true)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = n_2(hair, eye, body, gender, head, leftHand, rightHand, top, bottom, back, modifier, changed, changed1)
    }
}

fun drawCountBadge(count: Int, previousXpForLevel: Int?, modifier: s1.r_2?, composer: e1.p_2, changed: Int) {
    val composerImpl = composer as e1.u_2
    composerImpl.f0(1372583547)
    // Slots are count bits 1-2, previousXpForLevel bits 4-5 and modifier bits 7-8. Here count uses
    // d, while the nullable Int and modifier use f.
    val dirty = (if (composerImpl.d(count)) 4 else 2) or changed or (if (composerImpl.f(previousXpForLevel)) 32 else 16) or (if (composerImpl.f(modifier)) 256 else 128)
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        val chipModifier = d2_2.j(modifier, 40f)
        // The chip uses the theme's secondary color and the modifier run through d2_2.j with 40f.
        // Its content receives both previousXpForLevel, which may be null, and count.
        SelectableChip((composerImpl.j(ThemeAccess.colors) as MelsaroColors).secondary, chipModifier, 0f, m1.d_2.d(231963193, g0.j_2(previousXpForLevel, count, 1), composerImpl), composerImpl,
                3072)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = o1_2(count, previousXpForLevel, modifier, changed)
    }
}

fun drawRarityLabel(rarity: Rarity, modifier: s1.r_2?, textStyle: o0_2?, composer: e1.p_2, changed: Int) {
    val composerImpl = composer as e1.u_2
    composerImpl.f0(-256201214)
    val rarityDirty: Int
    // The rarity slot is computed from the enum ordinal, and only when the caller left bits 1-2 at
    // 0.
    if ((changed and 6) == 0) {
        rarityDirty = (if (composerImpl.d(rarity.ordinal)) 4 else 2) or changed
    } else {
        rarityDirty = changed
    }
    // The modifier slot is always forced to 0x30. The style slot gets 0x80 only when the caller
    // left bits 7-8 clear; 0xb0 is 0x30 or 0x80.
    var dirty = rarityDirty or 0x30
    if ((changed and 0x180) == 0) {
        dirty = rarityDirty or 0xb0
    }
    val usedStyle: o0_2?
    val usedModifier: s1.r_2?
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        composerImpl.Y()
        val defaultsDirty: Int
        // The passed modifier and textStyle are used only when bit 0 of changed is set and C() is
        // false. Any other call replaces them with s1.o_2.b and a style derived from
        // TypeDefaults.typography.label.
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.W()
            usedModifier = modifier
            // Clearing bits 7-9 drops the style slot, since the style may have been replaced.
            defaultsDirty = dirty and 0x380.inv()
            usedStyle = textStyle
        } else {
            usedStyle = o0_2.a(TypeDefaults.typography.label, 0L, 0L, h3.t_2.e, null, 0L, null, 0L, null, 16777211)
            defaultsDirty = dirty and 0x380.inv()
            usedModifier = s1.o_2.b
        }
        composerImpl.q()
        // Only ordinals 0 to 4 have a label and a color. Any other ordinal throws, both here and
        // in the color lookup below.
        val labelRes: Int = when (rarity.ordinal) {
            0 -> R.string.rarity_0
            1 -> R.string.rarity_1
            2 -> R.string.rarity_2
            3 -> R.string.rarity_3
            4 -> R.string.rarity_4
            else -> throw j0_2(0)
        }
        val label = n9.b_2.C(composerImpl, labelRes)
        // Each ordinal reads its color inside its own d0 key and p(false), so only the matching
        // theme color lookup runs.
        val color: Long = when (rarity.ordinal) {
            0 -> {
                composerImpl.d0(-806639709)
                val level = (composerImpl.j(ThemeAccess.colors) as MelsaroColors).rarity.level0
                composerImpl.p(false)
                level
            }
            1 -> {
                composerImpl.d0(-806637501)
                val level = (composerImpl.j(ThemeAccess.colors) as MelsaroColors).rarity.level1
                composerImpl.p(false)
                level
            }
            2 -> {
                composerImpl.d0(-806635421)
                val level = (composerImpl.j(ThemeAccess.colors) as MelsaroColors).rarity.level2
                composerImpl.p(false)
                level
            }
            3 -> {
                composerImpl.d0(-806633341)
                val level = (composerImpl.j(ThemeAccess.colors) as MelsaroColors).rarity.level3
                composerImpl.p(false)
                level
            }
            4 -> {
                composerImpl.d0(-806631133)
                val level = (composerImpl.j(ThemeAccess.colors) as MelsaroColors).rarity.level4
                composerImpl.p(false)
                level
            }
            else -> throw a0.i_2.n(composerImpl, -806641698, false)
        }
        // Shifting by 6 moves the modifier slot from bits 4-5 to bits 10-11, LabeledText's fourth
        // parameter: 0x30 shl 6 is 0xC00, and 0xC00 and 0x1c00 keeps 0xC00.
        LabeledText(label, color, usedStyle, usedModifier, 0f, 0, 0, composerImpl, (defaultsDirty shl 6) and 0x1c00)
    } else {
        composerImpl.W()
        usedModifier = modifier
        usedStyle = textStyle
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // Captures the style and modifier actually used, so defaults chosen on this call are the
        // ones passed next time.
        scope.d = c2_2(rarity, usedModifier, usedStyle, changed, 7)
    }
}
