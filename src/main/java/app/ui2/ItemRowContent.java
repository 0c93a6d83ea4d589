/*
 * Renders one row of a lazily built list from a captured item list. invoke gets a scope, an index,
 * the composer and a changed mask, and fills in the mask bits for scope and index when the caller
 * left them unset. It then draws the item at that index, or calls W instead when T returns false.
 * Kind 0 treats items as BackpackModel values and passes each to ItemCard; any other kind treats
 * them as BadgeEntry values, drawing a Header as a year caption and a BadgeItem as a row of icon,
 * title and creation date.
 */
package app.ui2;

import app.ui.a9;

import app.model.BackpackModel;

import app.theme.MelsaroColors;
import app.theme.MelsaroTypography;
import app.theme.ThemeAccess;

import app.ui5.MelsaroComponentsKt;

import badges.BadgeEntry;
import badges.BadgeItem;
import badges.Header;

import app.text.o0_2;

import e0.d2_2;
import e0.w1_2;
import e0.y1_2;

import e1.t1_2;
import e1.u_2;
import e1.v_2;
import e1.z2_2;

import fc.h0_2;

import java.util.List;

import vc.r_2;

public final class ItemRowContent implements r_2 {
    // Selects which item renderer invoke uses.
    public final int kind;
    public final List items;

    public ItemRowContent(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object receiverRaw, Object indexRaw, Object composerRaw, Object changedRaw) {
        int changed;
        e1.p_2 composer;
        switch (this.kind) {
            default:
                g0.d_2 pageState = (g0.d_2) receiverRaw;
                int index = ((Number) indexRaw).intValue();
                composer = (e1.p_2) composerRaw;
                changed = ((Number) changedRaw).intValue();
                // Bits 1 and 2 hold the receiver's field; only when both are clear is it set, to 4
                // or 2 according to f's result for the receiver.
                if ((changed & 6) == 0) {
                    changed |= ((u_2) composer).f(pageState) ? 4 : 2;
                }
                // Bits 4 and 5 do the same for the index, taking 32 or 16.
                if ((changed & 48) == 0) {
                    changed |= ((u_2) composer).d(index) ? 32 : 16;
                }
                // valid is false only when bits 1, 4 and 7 are set and bit 0 is clear: 146 and 150
                // give false, while 147 and 148 give true.
                boolean valid = (changed & 0x93) != 146;
                int dirty = changed & 1;
                u_2 composerImpl = (u_2) composer;
                if (!composerImpl.T(dirty, valid)) {
                    composerImpl.W();
                } else {
                    // The list is read by the incoming index with no bounds check here, so an
                    // index beyond items throws from List.get.
                    BadgeEntry entry = (BadgeEntry) items.get(index);
                    composerImpl.d0(275497564);
                    if (entry instanceof Header) {
                        composerImpl.d0(275540529);
                        // The header caption is the year number written in decimal, drawn in
                        // caption3 with captionGray.
                        String text = String.valueOf(((Header) entry).year);
                        o0_2 captionStyle = ((MelsaroTypography) composerImpl.j(ThemeAccess.LocalTypography)).caption3;
                        a9.b(text, null, ((MelsaroColors) composerImpl.j(ThemeAccess.LocalColors)).captionGray, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composerImpl, 0, 0, 131066);
                        composerImpl.p(false);
                    } else if (entry instanceof BadgeItem) {
                        composerImpl.d0(275900904);
                        s1.o_2 companion = s1.o_2.b;
                        s1.r_2 fillModifier = MelsaroComponentsKt.melsaroSurface(d2_2.d(companion, 1.0f), null, 0L, null, composerImpl, 7);
                        // 12 is both the first padding argument to e0.c_2.D, with 8 as the second,
                        // and the gap passed to e0.h_2.g for the row.
                        float paddingDp = 12;
                        s1.r_2 paddedModifier = e0.c_2.D(fillModifier, paddingDp, 8);
                        s1.i_2 verticalAlignment = s1.c_2.k;
                        y1_2 rowState = w1_2.a(e0.h_2.g(paddingDp), verticalAlignment, composerImpl, 54);
                        long compositeKey = composerImpl.T;
                        // Folds the 64-bit key into an int by XOR of its two halves, as
                        // Long.hashCode does: 0x0000000100000002 gives 3.
                        int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
                        t1_2 composeContext = composerImpl.l();
                        s1.r_2 layoutModifier = s1.a_2.c(composerImpl, paddedModifier);
                        s2.h_2.h0.getClass();
                        s2.f_2 nodeFactory = s2.g_2.b;
                        // The node setup runs in this order: h0, then k with the factory when S is
                        // set or r0 otherwise, then the setters for row state, context, key hash,
                        // h and modifier.
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        s2.e_2 setterF = s2.g_2.f;
                        v_2.H(composerImpl, rowState, setterF);
                        s2.e_2 setterE = s2.g_2.e;
                        v_2.H(composerImpl, composeContext, setterE);
                        Integer keyHashBoxed = keyHash;
                        s2.e_2 setterG = s2.g_2.g;
                        v_2.x(composerImpl, keyHashBoxed, setterG);
                        s2.d_2 setterH = s2.g_2.h;
                        v_2.D(composerImpl, setterH);
                        s2.e_2 setterD = s2.g_2.d;
                        v_2.H(composerImpl, layoutModifier, setterD);
                        BadgeItem badge = (BadgeItem) entry;
                        z7.k.a(badge.icon, badge.title, d2_2.p(companion, 90, 105), composerImpl, 384, 2040);
                        // The nested column repeats the node setup with gap 4, alignment s1.c_2.m
                        // and a fresh key hash; x0.l_2.j takes the place of the v_2.x and v_2.D
                        // pair used for the row.
                        e0.v_2 paddingScope = e0.u_2.a(e0.h_2.g(4), s1.c_2.m, composerImpl, 6);
                        long compositeKey2 = composerImpl.T;
                        int keyHash2 = (int) (compositeKey2 ^ compositeKey2 >>> 32);
                        t1_2 composeContext2 = composerImpl.l();
                        s1.r_2 trailingModifier = s1.a_2.c(composerImpl, companion);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        v_2.H(composerImpl, paddingScope, setterF);
                        v_2.H(composerImpl, composeContext2, setterE);
                        x0.l_2.j(keyHash2, composerImpl, setterG, composerImpl, setterH);
                        v_2.H(composerImpl, trailingModifier, setterD);
                        // Title and creation date stack inside the column: the title in content2
                        // and gray, the date in caption3 and captionGray.
                        String title = badge.title;
                        z2_2 titleKey = ThemeAccess.LocalTypography;
                        o0_2 titleStyle = ((MelsaroTypography) composerImpl.j(titleKey)).content2;
                        z2_2 colorKey = ThemeAccess.LocalColors;
                        a9.b(title, null, ((MelsaroColors) composerImpl.j(colorKey)).gray, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 131066);
                        String createDate = badge.createDateFormat;
                        o0_2 dateStyle = ((MelsaroTypography) composerImpl.j(titleKey)).caption3;
                        a9.b(createDate, null, ((MelsaroColors) composerImpl.j(colorKey)).captionGray, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, composerImpl, 0, 0, 131066);
                        kotlinx.serialization.json.internal.a_2.A(composerImpl, true, true, false);
                    } else {
                        // Any BadgeEntry that is neither Header nor BadgeItem ends in the throw
                        // built by a0.i_2.n.
                        throw a0.i_2.n(composerImpl, 978718343, false);
                    }
                    // Matches the d0(275497564) made before the type check; the header branch
                    // issues its own p(false) for its inner d0 first.
                    composerImpl.p(false);
                }
                return h0_2.a;
            case 0:
                h0.l_2 scope = (h0.l_2) receiverRaw;
                int index2 = ((Number) indexRaw).intValue();
                composer = (e1.p_2) composerRaw;
                changed = ((Number) changedRaw).intValue();
                if ((changed & 6) == 0) {
                    changed |= ((u_2) composer).f(scope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= ((u_2) composer).d(index2) ? 32 : 16;
                }
                boolean unpack = (changed & 0x93) != 146;
                int changedBits = changed & 1;
                u_2 composerImpl2 = (u_2) composer;
                if (!composerImpl2.T(changedBits, unpack)) {
                    composerImpl2.W();
                } else {
                    BackpackModel item = (BackpackModel) items.get(index2);
                    composerImpl2.d0(-1617960960);
                    // The mask keeps bits 4 to 6, which include the index field, moves them to
                    // bits 7 to 9 and adds 6: changed 34 gives 256 | 6 = 262. items must hold
                    // BackpackModel values or the cast throws.
                    ChestScreenKt.ItemCard(item, index2, null, composerImpl2, (changed & 0x7e) << 3 & 0x380 | 6);
                    composerImpl2.p(false);
                }
                return h0_2.a;
        }
    }
}
